/*
 * Static user-agreement screen that sets its title, shows the back button and closes when back is
 * pressed.
 */
package com.mirenor.android.hongxin.ui.register.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

@BindLayout(R.layout.activity_register_pro)
public class RegisterProActivity extends BaseActivity {
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("用户协议");
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {

    }

    /**
     * Only action_back is bound here, so the switch has one case.
     */
    @OnClick({R.id.action_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finishActivity();
                break;
        }
    }
}
