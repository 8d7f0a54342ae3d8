/*
 * Shows one switch whose position comes from the stored "open_sw" value and is written back
 * whenever the user flips it. initView reads the value and sets the starting state with no
 * listener attached. getData then adds the listener, which both moves the switch and saves "1" or
 * "0", so the next visit opens in the same position.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.SwitchView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

/**
 * 通知设置: one switch for new-message notifications, kept locally under "open_sw" ("1" on,
 * "0" off), the same value the settings screen shows.
 */
@BindLayout(R.layout.activity_user_setting_notify)
public class UserSettingNotifyActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.notify_switch)
    SwitchView mNotifySwitch;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("通知设置");
        mBack.setVisibility(View.VISIBLE);
        // Missing, empty or "0" means off.
        String open_sw = getStringShareValue("open_sw");
        // Any other stored value, such as "1", turns the switch on.
        mNotifySwitch.setState(!(TextUtils.isEmpty(open_sw) || "0".equals(open_sw)));
    }

    @Override
    public void getData() {
        // Each callback moves the switch with toggleSwitch and then saves the matching value, so
        // the view and the stored value change together.
        mNotifySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                mNotifySwitch.toggleSwitch(true);
                setStringShareValue("open_sw", "1");
            }

            @Override
            public void toggleToOff() {
                mNotifySwitch.toggleSwitch(false);
                setStringShareValue("open_sw", "0");
            }
        });
    }

    @OnClick({R.id.action_back})
    public void onViewClick(View view) {
        // Back is the only view bound to this handler, but the id check keeps other ids from
        // closing the screen if more are added.
        if (view.getId() == R.id.action_back) {
            finish();
        }
    }
}
