/*
 * Builds its Dialog on the first show and reuses it afterward, so the Activity passed to that
 * first call stays bound to the dialog.
 */
package com.mitetix.mylibrary.weidgt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 网络请求进行中的对话框：show(Activity)显示，cancel()关闭
 */
public class LoadingDialog {
    private Dialog dialog;

    public LoadingDialog() {
    }

    public void show(Activity activity) {
        // On later calls the dialog already exists, so their Activity argument is ignored.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancel() {
        // Calling cancel before any show does nothing, because the dialog is still null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
