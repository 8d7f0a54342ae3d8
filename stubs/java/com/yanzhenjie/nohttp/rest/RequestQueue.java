// Stand-in for NoHttp's RequestQueue: runs its requests one after another on a worker thread.
package com.yanzhenjie.nohttp.rest;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestQueue {
    // One worker at most; it ends when the queue has been idle for a while.
    private final ThreadPoolExecutor worker = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), RequestTask.THREADS);

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        worker.execute(new RequestTask<>(what, request, listener));
    }

    /** Takes no more requests; the worker ends once those already added are done. */
    public void stop() {
        worker.shutdown();
    }
}
