// Stand-in for NoHttp's Response: the parsed result, or the failure, of one request.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final int responseCode;
    private final T result;
    private final Exception exception;

    Response(int responseCode, T result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    /**
     * What parseResponse returned; null for a failed request.
     */
    public T get() {
        return result;
    }

    /**
     * Why the request failed; null for a request that succeeded.
     */
    public Exception getException() {
        return exception;
    }

    /**
     * The HTTP status, 0 when no response arrived.
     */
    public int responseCode() {
        return responseCode;
    }
}
