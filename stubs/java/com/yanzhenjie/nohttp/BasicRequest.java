// Stand-in for NoHttp's request base: URL, method, parameters, headers and body, sent with HttpURLConnection.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A GET sends its parameters in the query. A POST sends them form-encoded, or as multipart parts
 * once a FileBinary is added; with a JSON body set, the JSON is the body and the parameters go
 * into the query.
 */
public abstract class BasicRequest {
    private static final int TIMEOUT = 10 * 1000;
    private static final String CRLF = "\r\n";

    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String jsonBody;
    private volatile boolean canceled;

    protected BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    protected void addParam(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value));
    }

    protected void putHeader(String key, String value) {
        headers.put(key, value);
    }

    protected void setJsonBody(String json) {
        this.jsonBody = json;
    }

    /**
     * Marks the request cancelled; the queue then delivers no result for it.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Opens the connection, sends the request and waits for the status line. Failures come back
     * as NoHttp's error types.
     */
    public HttpURLConnection connect() throws Exception {
        try {
            boolean post = method == RequestMethod.POST;
            String target = url;
            if ((!post || jsonBody != null) && !params.isEmpty())
                target += (target.contains("?") ? "&" : "?") + formEncoded();
            URL address = new URL(target);
            if (!"http".equalsIgnoreCase(address.getProtocol()) && !"https".equalsIgnoreCase(address.getProtocol()))
                throw new URLError("Not an http(s) URL: " + target, null);
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method.name());
            for (Map.Entry<String, String> header : headers.entrySet())
                connection.setRequestProperty(header.getKey(), header.getValue());
            if (post) {
                connection.setDoOutput(true);
                if (jsonBody != null) {
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    writeBody(connection, jsonBody.getBytes("UTF-8"));
                } else if (hasFiles()) {
                    writeMultipart(connection);
                } else {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    writeBody(connection, formEncoded().getBytes("UTF-8"));
                }
            }
            connection.getResponseCode();
            return connection;
        } catch (Exception e) {
            throw translate(e);
        }
    }

    /**
     * Reads the whole response body; for an error status the server's error body.
     */
    public static byte[] readBody(HttpURLConnection connection) throws Exception {
        try {
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1)
                        out.write(buffer, 0, n);
                } finally {
                    in.close();
                }
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw translate(e);
        }
    }

    public static Headers headersOf(HttpURLConnection connection) {
        return new Headers(connection.getHeaderFields());
    }

    /**
     * Maps a transport failure to the NoHttp error its name describes; anything else is returned
     * as it is.
     */
    public static Exception translate(Exception e) {
        if (e instanceof UnknownHostException)
            return new UnKnownHostError("Unknown host: " + e.getMessage(), e);
        if (e instanceof SocketTimeoutException)
            return new TimeoutError("Timed out: " + e.getMessage(), e);
        if (e instanceof MalformedURLException)
            return new URLError("Bad URL: " + e.getMessage(), e);
        // A local file that cannot be read (an upload's FileBinary) is not a network fault.
        if (e instanceof IOException && !(e instanceof FileNotFoundException))
            return new NetworkError("Network failure: " + e.getMessage(), e);
        return e;
    }

    private boolean hasFiles() {
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof FileBinary)
                return true;
        }
        return false;
    }

    private String formEncoded() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof FileBinary)
                continue;
            if (builder.length() > 0)
                builder.append('&');
            builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return builder.toString();
    }

    private static void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        connection.setFixedLengthStreamingMode(body.length);
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    private void writeMultipart(HttpURLConnection connection) throws IOException {
        String boundary = "----NoHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setChunkedStreamingMode(0);
        OutputStream out = connection.getOutputStream();
        try {
            for (Map.Entry<String, Object> param : params) {
                out.write(("--" + boundary + CRLF).getBytes("UTF-8"));
                if (param.getValue() instanceof FileBinary) {
                    File file = ((FileBinary) param.getValue()).file;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"; filename=\"" + file.getName() + "\"" + CRLF
                            + "Content-Type: " + (type == null ? "application/octet-stream" : type) + CRLF + CRLF).getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1)
                            out.write(buffer, 0, n);
                    } finally {
                        in.close();
                    }
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + CRLF + CRLF
                            + param.getValue()).getBytes("UTF-8"));
                }
                out.write(CRLF.getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--" + CRLF).getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
