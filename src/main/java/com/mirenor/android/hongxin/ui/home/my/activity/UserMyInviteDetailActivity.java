/*
 * Shows a detail screen with a self-switching banner, a grid and a list, all filled from fixed
 * local data and never from a request. getData builds four banner entries, attaches the banner
 * adapter, then calls the two helpers, which give the grid three items and the list five. Each
 * helper replaces its adapter, so running getData again rebuilds all three views. The only
 * interaction is the back button, which closes the activity.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.AutoSwitchAdapter;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserInteractBeauGvAdapter;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserInteractLvAdapter;
import com.mirenor.android.hongxin.widget.AutoSwitchView;
import com.mirenor.android.hongxin.widget.LoopModel;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.mirenor.android.hongxin.widget.ScrollListView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout named here must contain the ids loopswitch, beau_gv, interact_list and action_back,
 * because the binding class looks each one up as required and throws if one is missing.
 */
@BindLayout(R.layout.activity_user_my_invite_detail)
public class UserMyInviteDetailActivity extends BaseActivity {

    @BindView(R.id.loopswitch)
    AutoSwitchView mAutoSwitchView;
    private AutoSwitchAdapter mAdapter;

    @BindView(R.id.beau_gv)
    ScrollGridView mBeauGv;
    private UserInteractBeauGvAdapter mBeauAdapter;

    @BindView(R.id.interact_list)
    ScrollListView mInteractLv;
    private UserInteractLvAdapter mInteractLvAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void getData() {
        // Four banner entries share one drawable and differ only in their caption text.
        List<LoopModel> mData = new ArrayList<>();
        mData.add(new LoopModel("第一张",R.drawable.a));
                mData.add(new LoopModel("第二张",R.drawable.a));
                mData.add(new LoopModel("第三张",R.drawable.a));
                mData.add(new LoopModel("第四张",R.drawable.a));
        mAdapter = new AutoSwitchAdapter(getApplicationContext(), mData);
        mAutoSwitchView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // The grid and list are filled only after the banner adapter is set, and each one depends
        // on its bound view field being non-null.
        initBeauDatas();
        initInteractDatas();

    }

    /**
     * 初始化美女列表
     */
    private void initBeauDatas() {
        // The raw list holds the placeholder strings "0", "1" and "2", and the grid adapter
        // receives them as its items.
        List datas = new ArrayList();
        for (int i = 0; i < 3; i++) {
            datas.add(i+"");
        }
        mBeauAdapter = new UserInteractBeauGvAdapter(mContext,datas);
        mBeauGv.setAdapter(mBeauAdapter);
    }

    /**
     * 初始化用户互动列表
     */
    private void initInteractDatas() {
        List datas = new ArrayList();
        // The same placeholder scheme gives five items, "0" through "4".
        for (int i = 0; i < 5; i++) {
            datas.add(i+"");
        }
        mInteractLvAdapter = new UserInteractLvAdapter(mContext, datas);
        mInteractLv.setAdapter(mInteractLvAdapter);
    }

    /**
     * The binding class wires this method through a debouncing listener, so repeated taps on back
     * that land in the same frame reach it only once.
     */
    @OnClick(R.id.action_back)
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back://后退
                finish();
                break;
        }
    }
}
