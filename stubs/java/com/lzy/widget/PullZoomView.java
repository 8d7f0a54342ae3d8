// Stand-in for lzy's PullZoomView: a ScrollView whose "zoom" child grows when pulled down at the top.
package com.lzy.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Its content must hold descendants tagged "header", "zoom" and "content" (android:tag). Pulling
 * down while scrolled to the top makes the zoom view taller by the pulled distance divided by the
 * sensitivity; on release it springs back to its height over the zoom time. With parallax on, the
 * header scrolls at half speed. Scrolling is reported as a whole, for the header part (0 to the
 * header's height) and for the content part below it.
 */
public class PullZoomView extends ScrollView {

    private View mHeaderView;
    private View mZoomView;
    private View mContentView;
    private boolean mIsParallax = true;
    private boolean mIsZoomEnable = true;
    private float mSensitive = 1.5f;
    private int mZoomTime = 500;
    private OnScrollListener mScrollListener;
    private OnPullZoomListener mPullZoomListener;

    private float mLastY;
    private float mPullStartY;
    private boolean mIsZooming;
    private int mOriginHeight;
    private ValueAnimator mRestoreAnimator;

    public PullZoomView(Context context) {
        super(context);
    }

    public PullZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findViewWithTag("header");
        mZoomView = findViewWithTag("zoom");
        mContentView = findViewWithTag("content");
        if (mHeaderView == null || mZoomView == null || mContentView == null) {
            throw new IllegalStateException("PullZoomView needs children tagged header, zoom and content");
        }
    }

    public void setIsParallax(boolean isParallax) {
        mIsParallax = isParallax;
    }

    public void setIsZoomEnable(boolean isZoomEnable) {
        mIsZoomEnable = isZoomEnable;
    }

    public void setSensitive(float sensitive) {
        mSensitive = sensitive;
    }

    public void setZoomTime(int zoomTime) {
        mZoomTime = zoomTime;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void setOnPullZoomListener(OnPullZoomListener listener) {
        mPullZoomListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsZoomEnable) {
            return super.onTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsZooming && getScrollY() == 0 && y > mLastY) {
                    if (mRestoreAnimator != null) {
                        mRestoreAnimator.cancel();
                    }
                    mIsZooming = true;
                    mPullStartY = mLastY;
                    if (mOriginHeight == 0) {
                        mOriginHeight = mZoomView.getHeight();
                    }
                }
                mLastY = y;
                if (mIsZooming) {
                    int height = mOriginHeight + (int) (Math.max(0, y - mPullStartY) / mSensitive);
                    setZoomHeight(height);
                    if (mPullZoomListener != null) {
                        mPullZoomListener.onPullZoom(mOriginHeight, height);
                    }
                    if (height == mOriginHeight) {
                        mIsZooming = false;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsZooming) {
                    mIsZooming = false;
                    restoreZoom();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void restoreZoom() {
        mRestoreAnimator = ValueAnimator.ofInt(mZoomView.getLayoutParams().height, mOriginHeight);
        mRestoreAnimator.setDuration(mZoomTime);
        mRestoreAnimator.addUpdateListener(animation -> {
            int height = (Integer) animation.getAnimatedValue();
            setZoomHeight(height);
            if (mPullZoomListener != null) {
                mPullZoomListener.onPullZoom(mOriginHeight, height);
            }
        });
        mRestoreAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mPullZoomListener != null) {
                    mPullZoomListener.onZoomFinish();
                }
            }
        });
        mRestoreAnimator.start();
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = mZoomView.getLayoutParams();
        params.height = height;
        mZoomView.setLayoutParams(params);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int headerHeight = mHeaderView.getHeight();
        if (mIsParallax) {
            mHeaderView.setTranslationY(Math.min(t, headerHeight) / 2f);
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(l, t, oldl, oldt);
            if (t <= headerHeight || oldt <= headerHeight) {
                mScrollListener.onHeaderScroll(Math.min(t, headerHeight), headerHeight);
            }
            if (t >= headerHeight) {
                mScrollListener.onContentScroll(l, t - headerHeight, oldl, oldt - headerHeight);
            }
        }
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);

        void onHeaderScroll(int currentY, int maxY);

        void onContentScroll(int l, int t, int oldl, int oldt);
    }

    public interface OnPullZoomListener {
        void onPullZoom(int originHeight, int currentHeight);

        void onZoomFinish();
    }
}
