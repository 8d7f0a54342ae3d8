// Stand-in for SmartRefreshLayout 1.x's layout: hosts its content, pull down to refresh, pull up or scroll to the end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The first child is the content. Pulling down past the trigger distance while the content is at
 * its top calls the refresh listener; pulling up while it is at its end calls the load-more
 * listener, and so does scrolling the content to its end while auto load-more is on. Either one
 * stays in progress, and starts nothing else, until its finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final int TRIGGER_DP = 64;

    private final int touchSlop;
    private final float triggerDistance;
    private final Runnable finishRefreshTask = this::finishRefresh;
    private final Runnable finishLoadmoreTask = this::finishLoadmore;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean enableLoadmoreWhenContentNotFull = true;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = STATE_NONE;
    private float downY;
    // 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise.
    private int dragDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    /**
     * Whether reaching the end of the content loads more without a pull.
     */
    public void setEnableAutoLoadmore(boolean enable) {
        this.enableAutoLoadmore = enable;
    }

    /**
     * Whether pulling up loads more when the content is too short to scroll.
     */
    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        this.enableLoadmoreWhenContentNotFull = enable;
    }

    public void finishRefresh() {
        removeCallbacks(finishRefreshTask);
        if (state == STATE_REFRESHING)
            state = STATE_NONE;
    }

    /**
     * Ends the refresh after delayed milliseconds, unless finishRefresh() ends it sooner.
     */
    public void finishRefresh(int delayed) {
        removeCallbacks(finishRefreshTask);
        postDelayed(finishRefreshTask, delayed);
    }

    public void finishLoadmore() {
        removeCallbacks(finishLoadmoreTask);
        if (state == STATE_LOADING)
            state = STATE_NONE;
    }

    /**
     * Ends the load; there is no footer here to show whether it succeeded.
     */
    public void finishLoadmore(boolean success) {
        finishLoadmore();
    }

    /**
     * Ends the load after delayed milliseconds, unless finishLoadmore() ends it sooner.
     */
    public void finishLoadmore(int delayed) {
        removeCallbacks(finishLoadmoreTask);
        postDelayed(finishLoadmoreTask, delayed);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (getChildAt(0) == child)
            child.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (enableAutoLoadmore && v.canScrollVertically(-1) && !v.canScrollVertically(1))
                    startLoadmore();
            });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0)
                    dragDirection = pullDirection(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0)
                    dragDirection = pullDirection(dy);
                if (dragDirection != 0 && content != null)
                    content.setTranslationY((dragDirection > 0 ? Math.max(dy, 0) : Math.min(dy, 0)) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null)
                    content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dragDirection > 0 && dy >= triggerDistance)
                        startRefresh();
                    else if (dragDirection < 0 && dy <= -triggerDistance)
                        startLoadmore();
                }
                dragDirection = 0;
                return true;
        }
        return true;
    }

    private int pullDirection(float dy) {
        if (state != STATE_NONE)
            return 0;
        if (dy > touchSlop && enableRefresh && refreshListener != null && !contentCanScroll(-1))
            return 1;
        if (dy < -touchSlop && enableLoadmore && loadmoreListener != null && !contentCanScroll(1)
                && (enableLoadmoreWhenContentNotFull || contentCanScroll(-1)))
            return -1;
        return 0;
    }

    private boolean contentCanScroll(int direction) {
        View content = getChildAt(0);
        return content != null && content.canScrollVertically(direction);
    }

    private void startRefresh() {
        if (state != STATE_NONE || !enableRefresh || refreshListener == null)
            return;
        state = STATE_REFRESHING;
        refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (state != STATE_NONE || !enableLoadmore || loadmoreListener == null)
            return;
        state = STATE_LOADING;
        loadmoreListener.onLoadmore(this);
    }
}
