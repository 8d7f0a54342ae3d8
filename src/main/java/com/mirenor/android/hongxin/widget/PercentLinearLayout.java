/*
 * LinearLayout that makes sure every child holds the nested LayoutParams type. Params inflated
 * from XML, default params and params passed in from elsewhere are each converted to it, and
 * checkLayoutParams rejects any other type so the framework converts those too. The nested type
 * adds no fields and forwards each constructor to LinearLayout.LayoutParams.
 */
package com.mirenor.android.hongxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout whose children carry PercentLinearLayout.LayoutParams; callers cast a child's
 * layout params to that type and size or place the child in code.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Builds on the parent's defaults so the size LinearLayout picks for its orientation is
        // kept.
        LinearLayout.LayoutParams defaults = super.generateDefaultLayoutParams();
        return new LayoutParams(defaults.width, defaults.height);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // The most specific type is tested first, so weight and gravity from LinearLayout params,
        // or margins from MarginLayoutParams, survive the copy.
        if (lp instanceof LinearLayout.LayoutParams) {
            return new LayoutParams((LinearLayout.LayoutParams) lp);
        }
        if (lp instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for plain LinearLayout params makes addView convert them through
        // generateLayoutParams above.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }
    }
}
