package com.mirenor.android.hongxin.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of the auto-looping banner (AutoPacketLoopSwitchBaseView). Subclasses supply the data
 * through getDataCount/getItem and build each page with getView and updateView.
 * <p>
 * With more than one item the pager gets two extra pages, a copy of the last item before the
 * first and a copy of the first item after the last, so the banner can loop in both directions:
 * pager page p shows data position p - 1, page 0 the last item and the final page the first.
 */
public abstract class AutoLoopSwitchBaseAdapter extends PagerAdapter {

    public AutoLoopSwitchBaseAdapter() {
    }

    /**
     * Number of data items.
     */
    public abstract int getDataCount();

    /**
     * Builds the page for a data position.
     */
    public abstract View getView(int position);

    /**
     * Fills a page built by getView with the data at a position.
     */
    public abstract void updateView(View view, int position);

    public abstract Object getItem(int position);

    /**
     * View the banner shows when there is no data, or null for none.
     */
    public abstract View getEmptyView();

    @Override
    public int getCount() {
        int dataCount = getDataCount();
        return dataCount > 1 ? dataCount + 2 : dataCount;
    }

    /**
     * Data position shown on a pager page.
     */
    int toDataPosition(int pagerPosition) {
        int dataCount = getDataCount();
        if (dataCount <= 1) {
            return pagerPosition;
        }
        if (pagerPosition == 0) {
            return dataCount - 1;
        }
        if (pagerPosition == dataCount + 1) {
            return 0;
        }
        return pagerPosition - 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int dataPosition = toDataPosition(position);
        View view = getView(dataPosition);
        updateView(view, dataPosition);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after notifyDataSetChanged, since their data may have changed.
        return POSITION_NONE;
    }
}
