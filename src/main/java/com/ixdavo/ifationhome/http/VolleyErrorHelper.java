/*
 * Maps Volley error types to fixed Chinese messages by instanceof checks, with timeouts tested
 * first. Any other error, such as a parse error, or a null error yields null, so callers need
 * their own fallback text.
 */
package com.ixdavo.ifationhome.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 把VolleyError转为提示文字
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError) {
            return "网络请求超时，请稍后再试";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "网络连接失败，请检查网络";
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return "服务器异常，请稍后再试";
        }
        return null;
    }
}
