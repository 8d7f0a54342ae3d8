package com.mitetix.mylibrary.weidgt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mitetix.mylibrary.R;

/**
 * 页面关闭、从窗口移除时回收自己的背景位图（见 CommonUtil.setAndRecycleBackground）的ImageView
 */
public class MyRecycleImageView extends ImageView {

    public MyRecycleImageView(Context context) {
        super(context);
    }

    public MyRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable background = getBackground();
        // Recycles only the view's own bitmap (see CommonUtil.setAndRecycleBackground), and only
        // as its screen closes, so a view that is attached again keeps its background.
        if (background instanceof BitmapDrawable && background == getTag(R.id.own_background)
                && getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            setBackground(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
