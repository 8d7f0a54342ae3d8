/*
 * Writes and reads strings in named private preference files through a stored application context.
 */
package com.mitetix.mylibrary.util;

import android.content.Context;

/**
 * SharedPreferences存取，使用前先config
 */
public class SharedPreUtils {
    /**
     * Holding the application context keeps no Activity alive. The field is null until config
     * runs, so any get or set before that throws a NullPointerException.
     */
    private static Context context;

    public static void config(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * @param value 值
     * @param name  文件名
     * @param key   键
     */
    public static void setString(String value, String name, String key) {
        // apply writes to disk in the background, but getString sees the new value at once.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(String name, String key) {
        // A missing key returns an empty string, not null.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }
}
