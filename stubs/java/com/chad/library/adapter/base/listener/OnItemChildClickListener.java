// Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener: a RecyclerView touch listener that reports taps on items.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private View mDownChild;
    private float mDownX;
    private float mDownY;

    /**
     * Called for a tap on a child view that an item registered for clicks. No holder registers
     * any child here, so only item taps (onItemClick) are reported.
     */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /** Called for a tap on an item row (not on the empty view); adapter is null unless the list uses a BaseQuickAdapter. */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownChild = rv.findChildViewUnder(e.getX(), e.getY());
                mDownX = e.getX();
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                View child = mDownChild;
                mDownChild = null;
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (child != null && Math.abs(e.getX() - mDownX) <= slop && Math.abs(e.getY() - mDownY) <= slop
                        && rv.findChildViewUnder(e.getX(), e.getY()) == child) {
                    dispatchItemClick(rv, child);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownChild = null;
                break;
            default:
                break;
        }
        // Never takes the gesture over, so the item's own views still get their touches.
        return false;
    }

    private void dispatchItemClick(RecyclerView rv, View child) {
        int position = rv.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Lists with a plain RecyclerView.Adapter report their taps too, with no adapter passed.
        BaseQuickAdapter adapter = null;
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            adapter = (BaseQuickAdapter) rv.getAdapter();
            if (adapter.getItemViewType(position) == BaseQuickAdapter.EMPTY_VIEW) {
                return;
            }
        }
        onItemClick(adapter, child, position);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
