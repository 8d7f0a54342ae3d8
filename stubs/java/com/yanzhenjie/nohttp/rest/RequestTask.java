// Stand-in for NoHttp's request worker: runs one request off the main thread and reports on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.BasicRequest;

import java.net.HttpURLConnection;
import java.util.concurrent.ThreadFactory;

/**
 * onStart, then onSucceed or onFailed, then onFinish, all posted to the main looper with the
 * caller's what. Every response body goes through parseResponse; a request fails when the
 * exchange or the parse throws. A request cancelled before it starts reports nothing; one
 * cancelled later skips its result but still gets onFinish.
 */
final class RequestTask<T> implements Runnable {
    static final ThreadFactory THREADS = runnable -> {
        Thread thread = new Thread(runnable, "NoHttp-request");
        thread.setDaemon(true);
        return thread;
    };

    private final int what;
    private final Request<T> request;
    private final OnResponseListener<T> listener;

    RequestTask(int what, Request<T> request, OnResponseListener<T> listener) {
        this.what = what;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Every Request made here is a RestRequest, which carries the connection work.
        final BasicRequest basic = (BasicRequest) request;
        if (basic.isCanceled())
            return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(what));

        int code = 0;
        T result = null;
        Exception failure = null;
        HttpURLConnection connection = null;
        try {
            connection = basic.connect();
            code = connection.getResponseCode();
            byte[] body = BasicRequest.readBody(connection);
            result = request.parseResponse(BasicRequest.headersOf(connection), body);
        } catch (Exception e) {
            failure = e;
            result = null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }

        final boolean failed = failure != null;
        final Response<T> response = new Response<>(code, result, failure);
        main.post(() -> {
            if (!basic.isCanceled()) {
                if (failed)
                    listener.onFailed(what, response);
                else
                    listener.onSucceed(what, response);
            }
            listener.onFinish(what);
        });
    }
}
