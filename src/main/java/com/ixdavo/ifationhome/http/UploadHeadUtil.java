/*
 * Builds a multipart body in three pieces: a header block, the raw file bytes and a closing
 * boundary. It sets the request length from their sum and streams all three through one
 * HttpURLConnection. uploadFile checks the file on the caller's thread, then hands the rest to
 * toUploadFile on a new thread. The listener gets initUpload, then cumulative onUploadProcess
 * counts, then onUploadDone through sendMessage.
 */
package com.ixdavo.ifationhome.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * 上传文件：multipart/form-data 的 POST，一个文件部分加上参数表里的文本字段，在后台线程里用
 * HttpURLConnection 发送。结果经 OnUploadProcessListener 回调（在该后台线程上）：
 * onUploadDone(1, 服务器返回的内容) 表示HTTP 200，其余为失败。
 */
public class UploadHeadUtil {

    /** 上传成功（HTTP 200），msg为服务器返回的内容 */
    private static final int UPLOAD_SUCCESS_CODE = 1;
    /** 要上传的文件不存在 */
    private static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    /** 服务器答复非200，或连接出错 */
    private static final int UPLOAD_SERVER_ERROR_CODE = 3;

    private static final String LINE_END = "\r\n";
    /**
     * Used for both the connect and the read timeout: 10 * 1000 = 10000 ms each.
     */
    private static final int TIME_OUT = 10 * 1000;

    /**
     * Optional; with none set the upload still runs, but every callback is skipped.
     */
    private OnUploadProcessListener onUploadProcessListener;

    public UploadHeadUtil() {
    }

    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /**
     * @param filePath   本地文件路径
     * @param fileKey    文件部分的字段名，如"file"
     * @param requestURL 上传地址
     * @param param      文本字段，如token
     */
    public void uploadFile(final String filePath, final String fileKey, final String requestURL, final Map<String, String> param) {
        final File file = new File(filePath);
        // A missing file is reported synchronously on the caller's thread before uploadFile
        // returns, and no thread is started.
        if (!file.exists()) {
            sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
            return;
        }
        // Each call starts its own thread, so parallel uploads share the one listener and their
        // callbacks can interleave.
        new Thread(new Runnable() {
            @Override
            public void run() {
                toUploadFile(file, fileKey, requestURL, param);
            }
        }).start();
    }

    private void toUploadFile(File file, String fileKey, String requestURL, Map<String, String> param) {
        // A random UUID with its dashes removed gives a 32-character hex boundary, which is
        // unlikely to appear inside the file bytes.
        String boundary = UUID.randomUUID().toString().replace("-", "");
        StringBuilder head = new StringBuilder();
        // A null map sends only the file part; each entry becomes its own text part, and a null
        // value is appended as the text "null".
        if (param != null) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                head.append("--").append(boundary).append(LINE_END);
                head.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                head.append(LINE_END);
                head.append(entry.getValue()).append(LINE_END);
            }
        }
        // Guessed from the file name's extension, e.g. image/jpeg for a .jpg name; unknown
        // extensions fall back to application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        head.append("--").append(boundary).append(LINE_END);
        head.append("Content-Disposition: form-data; name=\"").append(fileKey)
                .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
        head.append("Content-Type: ").append(contentType).append(LINE_END);
        head.append(LINE_END);
        // Header and trailer are turned into UTF-8 bytes before the length is computed, so
        // non-ASCII field values or file names count by byte, not by char.
        byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
        // With the 32-character boundary the trailer is always 2 + 2 + 32 + 2 + 2 = 40 bytes; its
        // leading CRLF ends the file part's data.
        byte[] endBytes = (LINE_END + "--" + boundary + "--" + LINE_END).getBytes(StandardCharsets.UTF_8);
        long fileSize = file.length();

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Sends a Content-Length of header + file + trailer and streams the body without
            // buffering it all; e.g. a 300-byte header, a 20000-byte file and the 40-byte trailer
            // give 20340. The bytes written below must add up to exactly this total, or the write
            // or close fails with an IOException.
            conn.setFixedLengthStreamingMode(headBytes.length + fileSize + endBytes.length);

            if (onUploadProcessListener != null) {
                // Reports the file size before getOutputStream below opens the connection.
                onUploadProcessListener.initUpload((int) fileSize);
            }
            OutputStream out = conn.getOutputStream();
            out.write(headBytes);
            byte[] buffer = new byte[8192];
            int uploaded = 0;
            int len;
            // try-with-resources closes the file even if a write fails mid-stream.
            try (InputStream in = new FileInputStream(file)) {
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    uploaded += len;
                    if (onUploadProcessListener != null) {
                        // Counts are cumulative: a 20000-byte file whose reads fill the buffer
                        // reports 8192, 16384, then 20000.
                        onUploadProcessListener.onUploadProcess(uploaded);
                    }
                }
            }
            out.write(endBytes);
            out.flush();
            out.close();

            // getResponseCode waits for the server's answer; only exactly 200 counts as success,
            // so 201 or 204 are reported with code 3.
            int res = conn.getResponseCode();
            if (res == HttpURLConnection.HTTP_OK) {
                InputStream input = conn.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Reuses the upload buffer to collect the whole response body before decoding it
                // as UTF-8.
                while ((len = input.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                input.close();
                sendMessage(UPLOAD_SUCCESS_CODE, new String(body.toByteArray(), StandardCharsets.UTF_8));
            } else {
                sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + res);
            }
        } catch (IOException e) {
            e.printStackTrace();
            sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage());
        } finally {
            // Runs on every path, failures included, releasing the connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void sendMessage(int responseCode, String responseMessage) {
        if (onUploadProcessListener != null) {
            onUploadProcessListener.onUploadDone(responseCode, responseMessage);
        }
    }

    /**
     * 上传过程的回调
     */
    public interface OnUploadProcessListener {
        /**
         * 开始上传，fileSize为文件字节数
         */
        void initUpload(int fileSize);

        /**
         * 上传完成：responseCode为1时message是服务器返回的内容，否则是失败原因
         */
        void onUploadDone(int responseCode, String message);

        /**
         * 已上传的字节数
         */
        void onUploadProcess(int uploadSize);
    }
}
