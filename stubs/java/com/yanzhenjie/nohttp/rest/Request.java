// Stand-in for NoHttp's Request: what the app sets on a request, and how its reply is parsed.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;

public interface Request<T> {

    void add(String key, String value);

    void add(String key, int value);

    void add(String key, FileBinary binary);

    void addHeader(String key, String value);

    /**
     * After this no result is delivered; a started request still gets its onFinish.
     */
    void cancel();

    /**
     * Runs on the worker thread with the whole response body.
     */
    T parseResponse(Headers headers, byte[] body) throws Exception;
}
