/*
 * Supplies a ViewPager from a list of BaseFragment given at construction: getItem returns the
 * stored fragment at the page index, and getCount reports the list size, or zero when the list is
 * null.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mitetix.mylibrary.base.BaseFragment;

import java.util.List;

/**
 * Pages over a fixed list of fragments; page i shows the list's i-th fragment.
 */
public class DevicePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;

    public DevicePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
