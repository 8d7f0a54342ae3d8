// Stand-in for NoHttp's download worker: fetches one file off the main thread and reports on the main thread.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ThreadFactory;

/**
 * onStart, onProgress as the percentage moves, then onFinish with the saved path; or
 * onDownloadError, or onCancel once the request is cancelled. A partly written file is deleted.
 */
final class DownloadTask implements Runnable {
    /**
     * Runs one DownloadRequest on its queue's worker thread. It checks for cancellation and an
     * existing file first, then streams the body into the file in 8 KB reads. Every listener call
     * is posted through a main-looper Handler.
     */
    static final ThreadFactory THREADS = runnable -> {
        Thread thread = new Thread(runnable, "NoHttp-download");
        thread.setDaemon(true);
        return thread;
    };
    private static final long PROGRESS_INTERVAL = 500;

    private final int what;
    private final DownloadRequest request;
    private final DownloadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    DownloadTask(int what, DownloadRequest request, DownloadListener listener) {
        this.what = what;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (request.isCanceled()) {
            main.post(() -> listener.onCancel(what));
            return;
        }
        final File file = request.file();
        if (file.exists()) {
            if (!request.deleteOld()) {
                main.post(() -> listener.onFinish(what, file.getAbsolutePath()));
                return;
            }
            file.delete();
        }

        HttpURLConnection connection = null;
        try {
            connection = request.connect();
            int code = connection.getResponseCode();
            if (code >= 400)
                throw new IOException("The server answered HTTP " + code + " for " + connection.getURL());
            final long total = connection.getContentLengthLong();
            final Headers headers = BasicRequest.headersOf(connection);
            main.post(() -> listener.onStart(what, false, 0, headers, total));

            File folder = file.getParentFile();
            if (folder != null)
                folder.mkdirs();
            long start = SystemClock.elapsedRealtime();
            long lastPost = start;
            int lastProgress = -1;
            long written = 0;
            InputStream in = read(connection);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = read(in, buffer)) != -1) {
                    if (request.isCanceled())
                        break;
                    out.write(buffer, 0, n);
                    written += n;
                    long now = SystemClock.elapsedRealtime();
                    int progress = total > 0 ? (int) (written * 100 / total) : 0;
                    if (progress != lastProgress || now - lastPost >= PROGRESS_INTERVAL) {
                        final int p = progress;
                        final long count = written;
                        final long speed = now > start ? written * 1000 / (now - start) : written;
                        main.post(() -> listener.onProgress(what, p, count, speed));
                        lastProgress = progress;
                        lastPost = now;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (request.isCanceled()) {
                file.delete();
                main.post(() -> listener.onCancel(what));
                return;
            }
            main.post(() -> listener.onFinish(what, file.getAbsolutePath()));
        } catch (final Exception e) {
            file.delete();
            if (request.isCanceled())
                main.post(() -> listener.onCancel(what));
            else
                main.post(() -> listener.onDownloadError(what, e));
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private static InputStream read(HttpURLConnection connection) throws Exception {
        try {
            return connection.getInputStream();
        } catch (Exception e) {
            throw BasicRequest.translate(e);
        }
    }

    private static int read(InputStream in, byte[] buffer) throws Exception {
        try {
            return in.read(buffer);
        } catch (Exception e) {
            throw BasicRequest.translate(e);
        }
    }
}
