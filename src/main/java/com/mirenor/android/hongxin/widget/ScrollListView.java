/*
 * A ListView that measures its full content height so every item is laid out and an enclosing
 * scroll container handles the scrolling. It then stores that height in its layout params.
 */
package com.mirenor.android.hongxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 解决ListView与ScrollView的冲突
 */
public class ScrollListView extends ListView {

	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * 测量整个View的大小，高度使用 AT_MOST 模式，
		 * 上限为 Integer.MAX_VALUE >> 2（右移2位,值缩小2^2=4倍），
		 * 使全部内容展开显示
		 */
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
		// Unlike ScrollGridView, nothing is caught here, so the view must already have layout
		// params when it is measured.
		ViewGroup.LayoutParams params = getLayoutParams();
		/**
		 * 返回原始的MeasuredHeight
		 */
		params.height = getMeasuredHeight();
	}
}
