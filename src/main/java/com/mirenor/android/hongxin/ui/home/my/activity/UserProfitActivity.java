/*
 * Shows a screen with a title, a visible back button and a list view filled with twenty
 * placeholder strings through UserProfitAdapter. initView sets up the header, getData builds the
 * list and hands it to the adapter, and a back click closes the activity.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserProfitAdapter;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益
 */
@BindLayout(R.layout.activity_user_my_profit)
public class UserProfitActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_right)
    TextView mRightTv;
    @BindView(R.id.user_friends_list)
    ListView mFriendsLv;
    /**
     * Passed to the adapter in initData; each call to initData appends twenty more entries to this
     * same list.
     */
    private List<String> mDatas = new ArrayList<>();
    private UserProfitAdapter mFriendsAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("我的收益");
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        initData();
    }

    private void initData() {
        // Adds twenty entries, from "hello :0" through "hello :19".
        for (int i = 0; i < 20; i++) {
            mDatas.add("hello :" + i);
        }
        mFriendsAdapter = new UserProfitAdapter(mContext, mDatas);
        mFriendsLv.setAdapter(mFriendsAdapter);
    }


    @OnClick({R.id.action_back})
    public void onViewClick(View view) {
        int id = view.getId();
        // The back button is the only view bound to this handler, so any other id does nothing.
        if (id == R.id.action_back) {
            finish();
        }
    }

}
