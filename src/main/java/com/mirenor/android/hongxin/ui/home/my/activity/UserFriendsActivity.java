/*
 * Lists the user's partners in a ListView, and the right title-bar text opens UserProfitActivity.
 * initView sets up the title bar, getData fills the adapter, and onViewClick handles the back and
 * right buttons.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserFriendsAdapter;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_user_friends)
public class UserFriendsActivity extends BaseActivity {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_right)
    TextView mRightTv;
    @BindView(R.id.user_friends_list)
    ListView mFriendsLv;

    private UserFriendsAdapter mFriendsAdapter;
    /**
     * initData appends the 20 strings "hello :0" to "hello :19" without clearing first, so calling
     * it again doubles the rows.
     */
    private List<String> mDatas = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("我的伙伴");
        mBack.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("推广收益");
    }

    @Override
    public void getData() {
        initData();
    }

    private void initData() {
        for (int i = 0; i < 20; i++) {
            mDatas.add("hello :" + i);
        }
        mFriendsAdapter = new UserFriendsAdapter(mContext,mDatas);
        mFriendsLv.setAdapter(mFriendsAdapter);
    }


    @OnClick({R.id.action_back,R.id.action_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.action_right://推广收益
                // Starts the profit screen on top of this one. This activity is not finished, so
                // back returns here.
                startActivity(new Intent(mContext,UserProfitActivity.class));
                break;
        }
    }
}
