/*
 * Builds a popup list of option buttons anchored to the bottom of the screen, with an optional
 * title and a cancel button, and dims the host window while it shows. Callers set the options,
 * colors and listener first, then call showPopupWindow. That method inflates the layout, fills it
 * through addView, creates the PopupWindow and shows it. An option tap reports its index to the
 * listener. Every dismissal reports canclePop and animates the window alpha back to full.
 */
package com.mirenor.android.hongxin.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;

/**
 * 单个choose弹出选择
 */
public class BottomPopupOption {
    /**
     * Must be an Activity whenever showPopupWindow runs, because setWindowAlpa casts it to reach
     * the window.
     */
    private Context mContext;
    private String mTitle;
    /**
     * Null until showPopupWindow runs; each call to that method replaces it with a new popup.
     */
    private PopupWindow mPopupWindow;
    public BottomPopupOption(Context context){
        this.mContext = context;
    }

    public BottomPopupOption(Context context,String title){
        this.mContext = context;
        this.mTitle = title;
    }

    public interface onPopupWindowItemClickListener {
        void onItemClick(int position);
        void canclePop();
    }
    private onPopupWindowItemClickListener itemClickListener;
    private String[] options;
    /**
     * Text colors matched to options by index, used only when the array has exactly as many
     * entries as there are options.
     */
    private int[] Colors;

    public void setItemClickListener(onPopupWindowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemText(String... items) {
        options = items;
    }

    public void setColors(int... colors) {
        Colors = colors;
    }

    private  void addView(View view) {

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_popup_add);
        TextView tv_popup_title = (TextView)view.findViewById(R.id.tv_popup_title);
        Button canceButton = (Button) view.findViewById(R.id.btn_cancel);
        canceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the popup is showing, dismiss() fires the dismiss listener, which already
                // calls canclePop. So it is called here only when no popup is showing, giving one
                // callback per cancel.
                if (itemClickListener != null && (mPopupWindow == null || !mPopupWindow.isShowing())) {
                    itemClickListener.canclePop();
                }
                dismiss();
            }
        });

        if (mTitle != null){
            tv_popup_title.setText(mTitle);
        }else{
            tv_popup_title.setVisibility(View.GONE);
        }

        // With no options, only the title and the cancel button appear.
        if (options != null && options.length > 0) {
            for (int i = 0; i < options.length; i++) {
                // Each option gets its own inflated row. finalI captures the loop index so each
                // listener reports its own position; for example, tapping the third row reports 2.
                View view2 = (LayoutInflater.from(mContext)).inflate(R.layout.basetools_popup_item, null);
                Button textView = (Button) view2.findViewById(R.id.btn_popup_option);
                View divider = view2.findViewById(R.id.divider);
                textView.setText(options[i]);
                if (Colors != null && Colors.length == options.length) {
                    textView.setTextColor(Colors[i]);
                }
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An option tap does not close the popup, so the listener must call
                        // dismiss itself if it should close.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(finalI);
                        }

                    }
                });

                // The divider of the last row is hidden, so only rows followed by another row show
                // one.
                if(i == options.length -1){
                    divider.setVisibility(View.GONE);
                }
                layout.addView(view2);

            }
        }
    }


    public void showPopupWindow() {
        View view = (LayoutInflater.from(mContext)).inflate(R.layout.basetools_popup_bottom, null);
        addView(view);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.custom_dialog);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (itemClickListener != null) {
                    itemClickListener.canclePop();
                }
                setWindowAlpa(false);
            }
        });
        show(view);
    }


    private void show(View view) {
        if(mPopupWindow != null){
            if(!mPopupWindow.isShowing()){
                mPopupWindow.showAtLocation(view,Gravity.BOTTOM,0,0);
            }
        }
        setWindowAlpa(true);
    }

    public void dismiss(){
        if(mPopupWindow != null){
            if(mPopupWindow.isShowing()){
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Animates the host window alpha over 400 ms: true runs from 1.0 down to 0.5, and false runs
     * from 0.5 back to 1.0. Below API 11 it returns at once, because ValueAnimator is not
     * available there.
     */
    public void setWindowAlpa(final boolean alpa) {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        final Window window = ((Activity) mContext).getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        window.setFlags(2, 2);
        float from = 1.0F;
        float to = 0.5F;
        if (!alpa) {
            from = 0.5F;
            to = 1.0F;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{from, to});
        valueAnimator.setDuration(400L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated value into the shared LayoutParams and reapplies
                // them, so the window alpha follows the animator.
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                attributes.alpha = alpha;
                window.setAttributes(attributes);
            }
        });
        valueAnimator.start();
    }


}
