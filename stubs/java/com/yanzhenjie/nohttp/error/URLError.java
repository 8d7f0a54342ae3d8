// Stand-in for NoHttp's URLError: the request's URL is malformed or not an http(s) URL.
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {

    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
