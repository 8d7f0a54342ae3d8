/*
 * Wraps one Dialog, built in the constructor, that shows a spinner with no title or background and
 * cannot be closed by the back key or an outside touch.
 */
package com.mitetix.mylibrary.weidgt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class DyLoadingDialog {
    private final Dialog dialog;

    public DyLoadingDialog(Context context) {
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        // show and cancle both check isShowing, so repeated calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancle() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
