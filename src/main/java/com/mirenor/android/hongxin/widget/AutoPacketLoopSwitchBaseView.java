package com.mirenor.android.hongxin.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Banner that shows the pages of an AutoLoopSwitchBaseAdapter in a ViewPager and moves on to the
 * next page every getDurtion() milliseconds, looping from the last item back to the first. A touch
 * pauses the turning until the finger is lifted. With no data it shows the adapter's empty view,
 * or else getFailtView().
 * <p>
 * mHandler messages: MSG_START (3) (re)starts the turning after getDurtion(); MSG_NEXT (1) turns
 * one page and schedules the next turn. Subclasses send MSG_START once the adapter is set.
 */
public abstract class AutoPacketLoopSwitchBaseView extends RelativeLayout {

    protected static final int MSG_NEXT = 1;
    protected static final int MSG_START = 3;

    protected ViewPager mViewPager;
    protected AutoLoopSwitchBaseAdapter mAdapter;
    private boolean mCanAutoScroll = true;
    private View mPlaceholderView;

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    removeMessages(MSG_NEXT);
                    if (canTurn()) {
                        sendEmptyMessageDelayed(MSG_NEXT, getDurtion());
                    }
                    break;
                case MSG_NEXT:
                    if (canTurn()) {
                        jumpOffCopyPage();
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                        sendEmptyMessageDelayed(MSG_NEXT, getDurtion());
                    }
                    break;
            }
        }
    };

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public AutoPacketLoopSwitchBaseView(Context context) {
        super(context);
        init(context);
    }

    public AutoPacketLoopSwitchBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoPacketLoopSwitchBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AutoPacketLoopSwitchBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mAdapter != null && mAdapter.getDataCount() > 0) {
                    int dataPosition = mAdapter.toDataPosition(position);
                    onSwitch(dataPosition, mAdapter.getItem(dataPosition));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a swipe onto one of the two copy pages has settled, jump to the real page of
                // the same item, so the banner can keep going in either direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    jumpOffCopyPage();
                }
            }
        });
    }

    /**
     * If the pager stands on one of the two copy pages, moves it without animation to the real page
     * of the same item; nothing visible changes.
     */
    private void jumpOffCopyPage() {
        if (mAdapter == null || mAdapter.getDataCount() <= 1) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        if (position == 0) {
            mViewPager.setCurrentItem(mAdapter.getDataCount(), false);
        } else if (position == mAdapter.getCount() - 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    /**
     * Called when the banner turns to an item: its data position and the adapter's item there.
     */
    protected abstract void onSwitch(int nextPosition, Object loopItem);

    /**
     * View shown when there is no data and the adapter has no empty view, or null for none.
     */
    protected abstract View getFailtView();

    /**
     * Milliseconds each page stays before the banner turns.
     */
    protected abstract long getDurtion();

    public void setAdapter(AutoLoopSwitchBaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mHandler.removeMessages(MSG_NEXT);
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        onDataChanged();
    }

    /**
     * Turns the automatic paging on or off.
     */
    protected void setPCanAutoScroll(boolean canAutoScroll) {
        mCanAutoScroll = canAutoScroll;
        if (canAutoScroll) {
            mHandler.sendEmptyMessage(MSG_START);
        } else {
            mHandler.removeMessages(MSG_NEXT);
        }
    }

    private boolean canTurn() {
        return mCanAutoScroll && mAdapter != null && mAdapter.getDataCount() > 1;
    }

    /**
     * Puts the pager on the first item and shows the empty or failure view when there is no data.
     */
    private void onDataChanged() {
        if (mPlaceholderView != null) {
            removeView(mPlaceholderView);
            mPlaceholderView = null;
        }
        int dataCount = mAdapter == null ? 0 : mAdapter.getDataCount();
        if (dataCount == 0) {
            View placeholder = mAdapter == null ? null : mAdapter.getEmptyView();
            if (placeholder == null) {
                placeholder = getFailtView();
            }
            if (placeholder != null) {
                mPlaceholderView = placeholder;
                addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else if (dataCount > 1 && mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeMessages(MSG_NEXT);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.sendEmptyMessage(MSG_START);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.sendEmptyMessage(MSG_START);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(MSG_START);
        mHandler.removeMessages(MSG_NEXT);
        super.onDetachedFromWindow();
    }
}
