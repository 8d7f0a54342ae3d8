/*
 * A Volley request that hands the raw response body, decoded as text, to a single string listener.
 * CommonHttp subclasses it anonymously to add form parameters and headers.
 */
package com.ixdavo.ifationhome.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    public StringRequest(String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        // Defaults the method to GET.
        this(Method.GET,url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response){
        String parsed = null;
        try {
            // Decodes the body as UTF-8 regardless of any charset named in the response headers.
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Cache metadata is taken from the response headers so the queue can apply its caching
        // rules.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = new HashMap<>();

        // Returns the base class headers. CommonHttp's anonymous subclasses override this again
        // with their own map.
        return super.getHeaders();

    }
}
