// Stands in for the NetEase base SDK's HTTP helper (com.netease.nis.basesdk), which no registry serves: a plain HttpURLConnection request.
package com.netease.nis.basesdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Sends one request on the calling thread and hands the body or the failure to the callback. */
public final class HttpUtil {
    public static final int TIMEOUT_MS = 10000;

    /** Told the response body, or the HTTP status (or -1) and a message. */
    public interface ResponseCallBack {
        void onSuccess(String data);

        void onError(int code, String msg);
    }

    private HttpUtil() {
    }

    /**
     * GET, or POST when isPost; a JSON body when isJson, else a form body. headers and body may be
     * null; contentType, when not null, overrides the one isJson picks.
     */
    public static void doHttpRequest(String url, boolean isPost, boolean isJson, Map<String, String> headers,
            String body, String contentType, ResponseCallBack callBack) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(isPost ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (isPost) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType != null ? contentType
                        : isJson ? "application/json;charset=utf-8" : "application/x-www-form-urlencoded;charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    if (body != null) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                if (callBack != null) {
                    callBack.onError(code, conn.getResponseMessage());
                }
                return;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            }
            if (callBack != null) {
                callBack.onSuccess(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onError(-1, String.valueOf(e.getMessage()));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
