// Stand-in for NoHttp's Logger: writes to the Android log under the tag "NoHttp".
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static final String TAG = "NoHttp";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
