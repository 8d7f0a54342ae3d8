// Stand-in for NoHttp's DownloadQueue: runs its downloads one after another on a worker thread.
package com.yanzhenjie.nohttp.download;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadQueue {
    // One worker at most; it ends when the queue has been idle for a while.
    private final Executor worker = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), DownloadTask.THREADS);
    private final List<DownloadRequest> requests = new ArrayList<>();

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        synchronized (requests) {
            requests.add(request);
        }
        worker.execute(new DownloadTask(what, request, listener));
    }

    /**
     * Cancels every download of this queue that has not ended; each of those reports onCancel.
     */
    public void stop() {
        synchronized (requests) {
            for (DownloadRequest request : requests)
                request.cancel();
            requests.clear();
        }
    }
}
