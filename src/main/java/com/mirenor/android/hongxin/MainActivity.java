/*
 * Hosts four tab fragments in one container and switches among them with hide and show
 * transactions, colouring the matching tab label. The publish button starts PublishPacketsActivity
 * instead of switching tabs. switchTab is the single path for changing tabs, used by taps, the
 * "changeTab" broadcast and the first load in getData. mFragments, mTabs and the "tab" + index
 * tags all share the indices 0 to 3.
 */
package com.mirenor.android.hongxin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.mirenor.android.hongxin.ui.home.find.fragment.HomeSearchMainFragment;
import com.mirenor.android.hongxin.ui.home.interact.fragment.HomeMessageFragment;
import com.mirenor.android.hongxin.ui.home.my.fragment.HomeMyFragment;
import com.mirenor.android.hongxin.ui.home.packet.activity.PublishPacketsActivity;
import com.mirenor.android.hongxin.ui.home.packet.fragment.HomePacketOneFragment;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.List;

/**
 * 主界面，承载首页各个tab：红包地图、探索、消息、我的，中间按钮发布红包
 */
@BindLayout(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * The order must match the fragment indices: map 0, find 1, message 2, my 3.
     */
    @BindViews({R.id.tab_map, R.id.tab_find, R.id.tab_message, R.id.tab_my})
    List<TextView> mTabs;

    private final BaseFragment[] mFragments = new BaseFragment[4];
    /**
     * -1 means nothing is shown yet, so the first switchTab(0) is not skipped as a repeat.
     */
    private int mCurrent = -1;

    // The map's notice button sends "changeTab" to open the messages tab.
    private final BroadcastReceiver mTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switchTab(2);
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(mTabReceiver, new IntentFilter("changeTab"));
        // After recreation the fragment manager restores the tabs; pick them up by tag.
        for (int i = 0; i < mFragments.length; i++) {
            // On a fresh start these lookups return null and switchTab creates the fragments.
            // After recreation they return the restored ones; since mCurrent is back to -1,
            // switchTab(0) hides them all and shows tab 0.
            mFragments[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
    }

    @Override
    public void getData() {
        switchTab(0);
    }

    @OnClick({R.id.tab_map, R.id.tab_find, R.id.tab_message, R.id.tab_my, R.id.tab_publish})
    void onViewClick(View v) {
        if (v.getId() == R.id.tab_publish) {
            startActivity(new Intent(this, PublishPacketsActivity.class));
        } else {
            // The publish id was handled above, so indexOf finds one of the four tabs, 0 to 3.
            switchTab(mTabs.indexOf(v));
        }
    }

    /**
     * Each tab is created on first selection and later only shown or hidden, so it keeps its state.
     */
    private void switchTab(int position) {
        if (position == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every created fragment, the target included; the show or add below makes the
        // target visible again.
        for (BaseFragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (mFragments[position] == null) {
            mFragments[position] = position == 0 ? new HomePacketOneFragment() : position == 1 ? new HomeSearchMainFragment()
                    : position == 2 ? new HomeMessageFragment() : new HomeMyFragment();
            transaction.add(R.id.main_container, mFragments[position], "tab" + position);
        } else {
            transaction.show(mFragments[position]);
        }
        // Allows the commit after state has been saved, as when the broadcast arrives in the
        // background, at the cost that this change may be lost on recreation.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.main_color : R.color.dark_gray_second));
        }
        mCurrent = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mTabReceiver);
    }
}
