/*
 * Shows toasts through the application context from BaseContext.
 */
package com.mitetix.mylibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mitetix.mylibrary.base.BaseContext;

/**
 * Toast工具
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so any work posted to it runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void Short(String msg) {
        Toast.makeText(BaseContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void Short(int resId) {
        Short(BaseContext.getContext().getString(resId));
    }

    public static void showLongToast(String msg) {
        Toast.makeText(BaseContext.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 可在任意线程调用
     */
    public static void showLongToastSafe(final String msg) {
        // The toast appears only once the main thread handles the post, not by the time this
        // method returns.
        HANDLER.post(() -> showLongToast(msg));
    }
}
