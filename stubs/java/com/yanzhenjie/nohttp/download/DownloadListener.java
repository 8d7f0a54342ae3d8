// Stand-in for NoHttp's DownloadListener: the callbacks of a download, called on the main thread.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /**
     * allCount is the length the server announced, -1 when it announced none.
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * progress is a percentage (0 while the length is unknown), fileCount the bytes written so
     * far, speed the bytes per second since the start.
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
