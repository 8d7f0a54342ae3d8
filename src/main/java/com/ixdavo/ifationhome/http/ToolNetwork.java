/*
 * Eager singleton that reports whether the device has a connected active network. init must run
 * before isConnected: until then context is null and isConnected throws a NullPointerException.
 */
package com.ixdavo.ifationhome.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class ToolNetwork {
    private static final ToolNetwork INSTANCE = new ToolNetwork();
    private Context context;

    public static ToolNetwork getInstance() {
        return INSTANCE;
    }

    public ToolNetwork init(Context context) {
        // Keeps the application context, so the singleton never holds an activity alive.
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * 是否有可用的网络连接
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
