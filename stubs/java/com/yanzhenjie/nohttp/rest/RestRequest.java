// Stand-in for NoHttp's RestRequest: a request whose subclass parses the reply into T.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Map;

public abstract class RestRequest<T> extends BasicRequest implements Request<T> {

    public RestRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public void add(String key, String value) {
        addParam(key, value);
    }

    @Override
    public void add(String key, int value) {
        addParam(key, Integer.toString(value));
    }

    @Override
    public void add(String key, FileBinary binary) {
        addParam(key, binary);
    }

    /**
     * Adds every entry; a FileBinary value becomes a file part, any other value its string form.
     */
    public void add(Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof FileBinary)
                addParam(entry.getKey(), entry.getValue());
            else
                addParam(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    @Override
    public void addHeader(String key, String value) {
        putHeader(key, value);
    }

    /**
     * The JSON becomes the request body (Content-Type application/json).
     */
    public void setDefineRequestBodyForJson(String json) {
        setJsonBody(json);
    }
}
