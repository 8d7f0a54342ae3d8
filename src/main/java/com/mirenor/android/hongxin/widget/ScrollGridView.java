/*
 * A GridView that measures its height large enough to show every row at once, so that an enclosing
 * scroll container does the scrolling. It then writes that height into its layout params.
 */
package com.mirenor.android.hongxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 解决GridView与ScrollView的冲突
 */
public class ScrollGridView extends GridView {

	public ScrollGridView(Context context) {
		super(context);
	}

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			/**
			 * 测量整个View的大小，高度使用 AT_MOST 模式，
			 * 上限为 Integer.MAX_VALUE >> 2（右移2位,值缩小2^2=4倍），
			 * 使全部内容展开显示
			 */
			super.onMeasure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
							MeasureSpec.AT_MOST));
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = getMeasuredHeight();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
