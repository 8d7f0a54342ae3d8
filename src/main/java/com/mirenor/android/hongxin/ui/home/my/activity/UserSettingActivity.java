/*
 * Settings screen that mirrors a message-notification switch into the shared-preference value
 * "open_sw" and opens the other settings pages or logs out. The switch state is read from
 * "open_sw" in initView and again in onRestart. Its listener writes "1" or "0" back to "open_sw".
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.login.activity.LoginActivity;
import com.mirenor.android.hongxin.widget.SwitchView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.util.AppManagerUtil;

/**
 * 设置页面
 */
@BindLayout(R.layout.activity_user_setting)
public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.message_switch)
    SwitchView mMsgSwitch;


    private String notifystatus;


    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("设置");
        mBack.setVisibility(View.VISIBLE);
        String open_sw = getStringShareValue("open_sw");

        // A missing "open_sw" counts as off, as does "0" in any case. Any other value turns the
        // switch on.
        if(TextUtils.isEmpty(open_sw) || "0".equalsIgnoreCase(open_sw)){
            mMsgSwitch.setState(false);
        }else{
            mMsgSwitch.setState(true);
        }



    }

    @Override
    public void getData() {
        // The listener is attached in getData, after initView has set the starting state.
        initSwitchListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // UserSettingNotifyActivity changes the same "open_sw": show its value again on return.
        String open_sw = getStringShareValue("open_sw");
        mMsgSwitch.setState(!(TextUtils.isEmpty(open_sw) || "0".equalsIgnoreCase(open_sw)));
    }

    /**
     * 设置信息通知开关
     */
    private void initSwitchListener() {

        // Each direction sets the switch to the new state and stores the matching "1" or "0" under
        // "open_sw", the key that initView and onRestart read.
        mMsgSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {

                notifystatus = "1";

                mMsgSwitch.toggleSwitch(true);
                setStringShareValue("open_sw", "1");

            }

            @Override
            public void toggleToOff() {

                notifystatus = "0";
                mMsgSwitch.toggleSwitch(false);
                setStringShareValue("open_sw", "0");


            }
        });
    }

    /**
     * The back tap finishes this screen. Every other entry except logout opens one settings page
     * and leaves this one on the stack.
     */
    @OnClick({R.id.action_back, R.id.set_black_rel, R.id.set_common_rel, R.id.set_about_rel, R.id.set_alarm_rel, R.id.logout_rel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.set_black_rel:
                startActivity(new Intent(mContext, UserBlackPeopleActivity.class));
                break;
            case R.id.set_common_rel:
                startActivity(new Intent(mContext, UserCommonUsageActivity.class));
                break;
            case R.id.set_about_rel:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.set_alarm_rel:
                startActivity(new Intent(mContext, UserSettingNotifyActivity.class));
                break;
            // The saved password and "user_info" are cleared, the login screen opens and every
            // other screen is finished.
            case R.id.logout_rel:

                Log.e("tttt","vvvvvvvvvvvvv"+AppManagerUtil.getAppManager().isExistActivity(LoginActivity.class));
                setStringShareValue("user_pwd","");
                setStringShareValue("user_info","");
                startActivity(new Intent(mContext,LoginActivity.class));
                // The login screen is started before the recorded screens are removed.
                AppManagerUtil.getAppManager().removeAllActivity();

                break;
            default:
                break;
        }
    }
}
