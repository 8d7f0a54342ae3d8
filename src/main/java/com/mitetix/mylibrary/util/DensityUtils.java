/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.mitetix.mylibrary.util;

import android.content.Context;

/**
 * 屏幕尺寸与密度换算
 */
public class DensityUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
