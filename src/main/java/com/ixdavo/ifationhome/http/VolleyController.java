/*
 * Lazily creates one process-wide Volley RequestQueue behind a synchronized getInstance. The
 * Context is read only on the first call, and its application context is used so the long-lived
 * queue holds no activity.
 */
package com.ixdavo.ifationhome.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的Volley请求队列
 */
public class VolleyController {
    private static VolleyController instance;
    private final RequestQueue requestQueue;

    private VolleyController(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyController getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyController(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
