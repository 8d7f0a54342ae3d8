/*
 * Settings screen with a title and a back icon; its storage row opens UserClearBufferActivity, and
 * the back icon finishes this screen.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

@BindLayout(R.layout.activity_user_common_usage)
public class UserCommonUsageActivity extends BaseActivity {
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;


    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("通用");
        mBack.setVisibility(View.VISIBLE);
    }


    @Override
    public void getData() {


    }

    /**
     * Both click ids arrive in one handler and are told apart by view id.
     */
    @OnClick({R.id.action_back, R.id.storage_rel})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.storage_rel:
                // The cache screen opens on top, and this activity stays in the back stack.
                startActivity(new Intent(mContext, UserClearBufferActivity.class));
                break;
            default:
                break;
        }
    }
}
