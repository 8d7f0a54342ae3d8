/*
 * Shows two swipeable pages, held by MyGetPacketFragment and MyPostPacketFragment, under two text
 * tabs. initView fetches the fragment manager and then fills the ViewPager with both fragments
 * through DevicePagerAdapter. Tapping a tab moves the pager to that tab's page. onPageSelected
 * restyles the tabs so the active one is black and larger, whether the page changed by a tap or a
 * swipe.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.DevicePagerAdapter;
import com.mirenor.android.hongxin.ui.home.packet.fragment.MyGetPacketFragment;
import com.mirenor.android.hongxin.ui.home.packet.fragment.MyPostPacketFragment;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_packet_record)
public class PacketRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_packet)
    TextView tvPacket;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.record_viewpager)
    ViewPager mViewPager;
    /**
     * Set in initMainFragmenr, which initView calls first, and read by switchFragment to begin
     * transactions.
     */
    private FragmentManager manager;

    /**
     * Both fragments are created with the activity, so they exist before initViewPager adds them
     * to the pager list.
     */
    MyGetPacketFragment getPacketFragment = new MyGetPacketFragment();
    MyPostPacketFragment postPacketFragment = new MyPostPacketFragment();

    private List<BaseFragment> mPagerFragments = new ArrayList<>();

    @Override
    public void getData() {
    }

    /**
     * A tab tap only changes the pager page, and the tab styling then follows from onPageSelected,
     * so taps and swipes share one styling path.
     */
    @OnClick({R.id.tv_packet, R.id.tv_single,R.id.action_back})
    @SuppressLint("ResourceAsColor")
    void onViewClick(View view) {
        switch (view.getId()) {
            case  R.id.action_back:
                finish();
                break;
            case R.id.tv_packet:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_single:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    private void initViewPager() {
        // The order of adding fixes the page positions: getPacketFragment is 0 and
        // postPacketFragment is 1.
        mPagerFragments.add(getPacketFragment);
        mPagerFragments.add(postPacketFragment);
        DevicePagerAdapter pagerAdapter = new DevicePagerAdapter(getSupportFragmentManager(), mPagerFragments);
        mViewPager.setAdapter(pagerAdapter);
        // The listener is registered after setAdapter, so it is not called for the initial page 0,
        // and the tabs keep their layout styling until the first page change.
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initViewPager does not read manager, because the pager adapter gets
        // getSupportFragmentManager() directly.
        initMainFragmenr();
        initViewPager();
    }

    private void initMainFragmenr() {
        manager = getSupportFragmentManager();
    }

    private FragmentTransaction switchFragment(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        // 先隐藏掉所有的Fragment，后面显示需要显示的fragment
        hideAllFragment(transaction);
        switch (index) {
            case 0:
                if (getPacketFragment == null) {
                    getPacketFragment = new MyGetPacketFragment();
                    transaction.add(R.id.fragment2, getPacketFragment);
                } else {
                    transaction.show(getPacketFragment);
                }
                break;
            case 1:
                if (postPacketFragment == null) {
                    postPacketFragment = new MyPostPacketFragment();
                    transaction.add(R.id.fragment2, postPacketFragment);
                } else {
                    transaction.show(postPacketFragment);
                }
                break;
        }
        return transaction;
    }

    /**
     * 隐藏所有的fragment
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (getPacketFragment != null) {
            transaction.hide(getPacketFragment);
        }
        if (postPacketFragment != null) {
            transaction.hide(postPacketFragment);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            tvPacket.setTextColor(getResources().getColor(R.color.black));
            tvSingle.setTextColor(getResources().getColor(R.color.dark_gray_first));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX. getDimension already returns pixels, so
            // passing them as pixels keeps them from being scaled a second time.
            tvPacket.setTextSize(0, getResources().getDimension(R.dimen.x14));
            tvSingle.setTextSize(0, getResources().getDimension(R.dimen.x12));
        } else if (position == 1) {
            tvSingle.setTextColor(getResources().getColor(R.color.black));
            tvPacket.setTextColor(getResources().getColor(R.color.dark_gray_first));
            tvSingle.setTextSize(0, getResources().getDimension(R.dimen.x14));
            tvPacket.setTextSize(0, getResources().getDimension(R.dimen.x12));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
