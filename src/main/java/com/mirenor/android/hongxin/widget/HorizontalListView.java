/*
 * Lays out adapter items in one horizontal row and scrolls it by dragging. A data change, seen
 * through the DataSetObserver or setAdapter, sets mDataChanged; the next onMeasure or onLayout
 * then rebuilds the children from the adapter and measures them at their natural width. onLayout
 * places them side by side, starting mOffset pixels left of the padding. Drags from the
 * GestureDetector shift the children already placed by offsetLeftAndRight without a new layout,
 * and a tap is matched to a child by its bounds and reported as an item click.
 */
package com.mirenor.android.hongxin.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * AdapterView that lays its items out in one row from left to right. Dragging sideways scrolls the
 * row when it is wider than the view; a tap on an item reports it to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Starts true so the first measure or layout builds the children; fillFromAdapter clears it.
     */
    private boolean mDataChanged = true;
    /**
     * How far the row is scrolled to the left, in pixels.
     */
    private int mOffset;
    /**
     * Sum of the children's measured widths, recomputed on every layout; maxOffset uses it to
     * bound scrolling.
     */
    private int mRowWidth;
    private final GestureDetector mGestureDetector;

    /**
     * Both callbacks only mark the children stale and ask for a new layout; the rebuild itself
     * happens in onMeasure or onLayout.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value that grows the offset and brings items further right into view.
                scrollRowBy((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The child index is used as the adapter position, which holds because
                // fillFromAdapter adds one child per adapter item, in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter starts at the left end, and its items are built without reusing the old
        // adapter's views.
        mOffset = 0;
        removeAllViewsInLayout();
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Rebuilds the item views from the adapter, handing the old view at each position back as
     * convertView.
     */
    private void fillFromAdapter() {
        // Old children are collected before removal so the view at position i can be offered back
        // to the adapter for position i; old views beyond the new count are dropped.
        List<View> oldViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldViews.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < oldViews.size() ? oldViews.get(i) : null;
            View child = mAdapter.getView(i, convertView, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Items without layout params take their own width and the row's height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds the child without requesting another layout, which matters
            // because this runs during measure or layout.
            addViewInLayout(child, -1, params, true);
        }
        mDataChanged = false;
    }

    private void measureItem(View child, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // A fixed width is used as is; wrap or match widths are measured unbounded, so an item is
        // never squeezed to the view's width.
        int widthSpec = params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillFromAdapter();
        }
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child, heightMeasureSpec);
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
        }
        // Width is taken from the spec whatever its mode; height is the tallest item plus padding,
        // fitted to the spec by resolveSize.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(childHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A data change that arrives after measure is handled here, measuring the new items
        // against the actual height.
        if (mDataChanged) {
            fillFromAdapter();
            int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                measureItem(getChildAt(i), heightSpec);
            }
        }
        mRowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            mRowWidth += getChildAt(i).getMeasuredWidth();
        }
        // Clamping keeps the row in range after items shrink or the view grows: a 900 pixel row in
        // a 600 pixel view without padding allows offsets 0 to 300, so an offset of 500 becomes
        // 300.
        mOffset = Math.max(0, Math.min(mOffset, maxOffset()));
        int x = getPaddingLeft() - mOffset;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int maxOffset() {
        // Zero when the row fits, so a short row cannot scroll.
        return Math.max(0, mRowWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private void scrollRowBy(int dx) {
        // Children are moved by the change in offset instead of laid out again: with an offset of
        // 280 and a maximum of 300, a dx of 50 gives a new offset of 300 and every child moves 20
        // pixels left.
        int newOffset = Math.max(0, Math.min(mOffset + dx, maxOffset()));
        int moved = mOffset - newOffset;
        if (moved != 0) {
            mOffset = newOffset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(moved);
            }
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The row handles every touch itself: drags scroll it and taps select an item.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored; returning true keeps the rest of the gesture coming to
        // this view.
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
