// Stand-in for NoHttp's AsyncRequestExecutor: runs each request at once on a pooled worker thread.
package com.yanzhenjie.nohttp.rest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum AsyncRequestExecutor {
    INSTANCE;

    private final ExecutorService workers = Executors.newCachedThreadPool(RequestTask.THREADS);

    public <T> void execute(int what, Request<T> request, OnResponseListener<T> listener) {
        workers.execute(new RequestTask<>(what, request, listener));
    }
}
