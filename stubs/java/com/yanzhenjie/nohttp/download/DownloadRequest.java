// Stand-in for NoHttp's DownloadRequest: a request whose reply is saved as a file.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;

/**
 * The reply is saved as fileName in fileFolder. With isDeleteOld false an existing file of that
 * name is kept and reported as finished; with true it is replaced. Range resume is not done
 * (the callers turn isRange off).
 */
public class DownloadRequest extends BasicRequest {
    private final File file;
    private final boolean deleteOld;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        super(url, method);
        this.file = new File(fileFolder, fileName);
        this.deleteOld = isDeleteOld;
    }

    /**
     * The JSON becomes the request body (Content-Type application/json).
     */
    public void setDefineRequestBodyForJson(String json) {
        setJsonBody(json);
    }

    File file() {
        return file;
    }

    boolean deleteOld() {
        return deleteOld;
    }
}
