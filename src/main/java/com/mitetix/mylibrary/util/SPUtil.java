/*
 * Reads values from the app's default SharedPreferences; a missing key returns the given default.
 */
package com.mitetix.mylibrary.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认SharedPreferences读取
 */
public class SPUtil {

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        // getInt throws ClassCastException if the key holds a value that is not an int.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }
}
