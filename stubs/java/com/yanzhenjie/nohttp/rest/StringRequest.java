// Stand-in for NoHttp's StringRequest: the reply body as text.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;

/**
 * Decodes the reply body as text in the Content-Type charset if it is supported, else UTF-8; an
 * empty body gives an empty string.
 */
public class StringRequest extends RestRequest<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String parseResponse(Headers headers, byte[] body) throws Exception {
        return parseResponseString(headers, body);
    }

    /**
     * Decodes with the charset named in Content-Type, UTF-8 when none is named.
     */
    public static String parseResponseString(Headers headers, byte[] body) {
        if (body == null || body.length == 0)
            return "";
        Charset charset = Charset.forName("UTF-8");
        String type = headers == null ? null : headers.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    String name = part.substring(8).replace("\"", "").trim();
                    if (Charset.isSupported(name))
                        charset = Charset.forName(name);
                }
            }
        }
        return new String(body, charset);
    }
}
