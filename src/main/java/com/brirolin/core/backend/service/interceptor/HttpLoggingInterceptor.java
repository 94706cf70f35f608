/*
 * OkHttp interceptor that, for every request except login, signup and password calls, builds a
 * readable text log, a set of cURL fragments and a plain header list before forwarding the
 * request, then reads the response body without consuming it. The log and the cURL go to TGLog,
 * either in plain form or Base64-encoded when the static encrypt flag is set, with authorization
 * and cookie values masked in both. When enableCache is on, each exchange is also stored as an
 * InterceptRequest at the front of a shared static list. Calls to the exception_report and /stats
 * endpoints are neither logged nor cached. The static flags are shared by every instance; init
 * loads enableCache from preferences and updateSwitch changes and persists it.
 */
package com.brirolin.core.backend.service.interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.brirolin.base.toolkit.PreferenceUtil;
import com.tg.appcommon.android.TGLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpLoggingInterceptor implements Interceptor {
    /**
     * Newest entries sit at index 0 because intercept inserts at the front; the synchronized
     * wrapper guards single calls, but iterating it still needs a lock on the list itself.
     */
    public static final List<InterceptRequest> interceptRequests = Collections.synchronizedList(new ArrayList<>());

    public static boolean enableCache = false;
    public static boolean enableLogging = true;
    public static boolean encrypt = false;

    public static String buildCurlCommand(String url, String headers, String body) {
        StringBuilder sb = new StringBuilder();
        sb.append("curl ");
        sb.append(headers);

        // An empty body or the literal text "null" adds no --data-binary part.
        if (body != null && !body.isEmpty() && !body.equals("null")) {
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(body);
            body = m.replaceAll("");

            sb.append("  --data-binary ");
            sb.append("\"");
            body = body.replace("\"", "\\\"");
            sb.append(body);
            sb.append("\"");
        }
        sb.append("  --compressed ");
        sb.append("\"");
        sb.append(url);
        sb.append("\"");
        return sb.toString();
    }

    // The cURL kept for the debugging screen replays the request as sent; logs get the secrets
    // masked.
    private static String maskSecrets(String curl) {
        // Case-insensitive; keeps the -H "Name: prefix and replaces the value up to the closing
        // quote, so -H "Cookie: a=1" becomes -H "Cookie: ***".
        return curl.replaceAll("(?i)(-H \"(?:authorization|cookie|proxy-authorization): )[^\"]*", "$1***");
    }

    /**
     * Must run before the first request, or caching stays off until updateSwitch is called.
     */
    public static void init(Context context) {
        enableCache = PreferenceUtil.getBoolean(context, "http_intercept_switch", false);

    }

    /**
     * Writes the same preference key that init reads, so the choice survives restarts.
     */
    public static void updateSwitch(Context context, boolean enableCache) {
        HttpLoggingInterceptor.enableCache = enableCache;
        PreferenceUtil.setBoolean(context, "http_intercept_switch", enableCache);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        String TAG = "_HTTP_INTERCEPT_";

        Request request = chain.request();

        String requestURL = request.url().toString();
        // Login and signup match only at the end of the URL, but any URL containing v2/user/pwd is
        // skipped too. Skipped calls are forwarded unchanged and never cached.
        if (requestURL.endsWith("v2/user/login")
                || requestURL.endsWith("v2/user/signup")
                || requestURL.contains("v2/user/pwd")) {
            TGLog.i(TAG, "[intercept] url ========== " + requestURL);
            TGLog.i(TAG, "[intercept]  |__ for user data safety, skip.");
            return chain.proceed(request);
        }

        // sbCurlCMD collects the -X and -H fragments for the cURL, sbCurlCMD_header collects "key:
        // value" lines for the cached entry, and stringBuilder holds the readable log.
        StringBuilder sbCurlCMD = new StringBuilder(" -X ");
        StringBuilder sbCurlCMD_header = new StringBuilder();
        sbCurlCMD.append(request.method());

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("    [method] ");
        stringBuilder.append(request.method());//Method
        stringBuilder.append("\n");

        boolean hasHeader = false;
        try {
            if (request.headers() != null) {
                Map<String, List<String>> map = request.headers().toMultimap();
                Set<String> keyName = map.keySet();
                for (String key : keyName) {
                    if (map.get(key) == null) {
                        continue;
                    }
                    hasHeader = true;
                    List<String> values = map.get(key);
                    boolean sensitive = key.equalsIgnoreCase("Authorization") || key.equalsIgnoreCase("Cookie")
                            || key.equalsIgnoreCase("Proxy-Authorization");

                    stringBuilder.append("    [header] ");
                    stringBuilder.append(key);
                    stringBuilder.append(" --> ");
                    stringBuilder.append(sensitive ? "[***]" : values);
                    stringBuilder.append("\n");

                    if (values != null) {
                        // Each value of a repeated header becomes its own -H fragment. These
                        // fragments keep the raw secret values; only the log line above masks
                        // them.
                        for (String value : values) {
                            sbCurlCMD.append(" -H \"").append(key);
                            sbCurlCMD.append(": ").append(value).append("\"");
                            sbCurlCMD.append(" ");

                            sbCurlCMD_header.append(key);
                            sbCurlCMD_header.append(": ").append(value);
                            sbCurlCMD_header.append("\n");
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        // A POST with no headers at all still gets a JSON content type, so the replayed cURL sends
        // its body as JSON.
        if (!hasHeader && request.method().equals("POST")) {
            if (!sbCurlCMD.toString().toLowerCase().contains("content-type")) {
                sbCurlCMD.append(" -H \"Content-Type: application/json\" ");
            }
        }

        String requestParams = "";
        try {
            // Only POST and PATCH bodies are read; other methods leave requestParams empty.
            if (request.method().equals("POST") || request.method().equals("PATCH")) {
                RequestBody requestBody;
                if ((requestBody = request.body()) != null) {

                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);

                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = requestBody.contentType();
                    // A body without a content type throws here, and the catch below leaves
                    // requestParams empty. A content type without a charset falls back to UTF-8.
                    charset = contentType.charset(charset);

                    // Exact string match, so a binary type that carries parameters is still read
                    // as text.
                    if (contentType.toString().equals("application/octet-stream")) {
                        requestParams = "";
                        stringBuilder.append("    [request] " + "contentLength = " + requestBody.contentLength());
                        stringBuilder.append("\n");
                    } else {
                        requestParams = buffer.readString(charset);
                        stringBuilder.append("    [request] " + "params = " + formatJson(requestParams));
                        stringBuilder.append("\n");
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        // Runs outside any try, so network failures propagate to the caller and nothing is logged
        // or cached for that call.
        Response response = chain.proceed(request);

        int responseCode = 0;
        String responseContent = "";
        try {
            String contentType = response != null && response.body() != null && response.body().contentType() != null
                    ? response.body().contentType().toString() : "";
            // Binary responses are not read, and responseCode stays 0 in the cached entry.
            if (contentType.equals("application/octet-stream")) {
                stringBuilder.append("    [response] NULL OR IGNORED");
                stringBuilder.append("\n");
            } else {
                responseCode = response.code();
                stringBuilder.append("    [response] " + "code = " + response.code());
                stringBuilder.append("\n");
                if (!TextUtils.isEmpty(response.message())) {
                    stringBuilder.append("    [response] " + "msg = " + response.message());
                    stringBuilder.append("\n");
                }

                ResponseBody responseBody = response.body();

                BufferedSource source = response.body().source();
                // Buffers the whole body in memory. Reading a clone leaves the source buffer
                // intact for the caller of the returned response.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                Buffer clone = buffer.clone();

                Charset charset = null;
                if (responseBody.contentType() != null) {
                    charset = responseBody.contentType().charset();
                }
                if (charset == null) {
                    // Unlike the request side, a missing charset falls back to the platform
                    // default rather than UTF-8.
                    charset = Charset.defaultCharset();
                }
                responseContent = clone.readString(charset);

                stringBuilder.append("    [response] " + "body = " + formatJson(responseContent));
                stringBuilder.append("\n");
            }
        } catch (Throwable ignored) {
            // The response is still returned; only its logged and cached body is cleared.
            stringBuilder.append("    [response] " + "parsing data error = " + ignored.getMessage());
            stringBuilder.append("\n");
            responseContent = "";
        }

        // Only filled when the plain (non-encrypted) log is written
        String curlCMD = "";
        try {
            if (enableLogging && !requestURL.endsWith("exception_report") && !requestURL.endsWith("/stats")) {
                // In this branch the cURL holds only the method and header fragments, without URL
                // or body, and curlCMD stays empty, so cached entries get no cURL. Base64.DEFAULT
                // also wraps the output into lines.
                if (encrypt) {
                    String logMessage = stringBuilder.toString();
                    byte[] logBytes = logMessage.getBytes(StandardCharsets.UTF_8);
                    String logMessageInBase64 = Base64.encodeToString(logBytes, Base64.DEFAULT);

                    String curlCMDMessage = maskSecrets(sbCurlCMD.toString());
                    byte[] curlBytes = curlCMDMessage.getBytes(StandardCharsets.UTF_8);
                    String curlInBase64 = Base64.encodeToString(curlBytes, Base64.DEFAULT);

                    TGLog.i(TAG, "url ========== " + requestURL + "\n" + logMessageInBase64, false);
                    TGLog.i(TAG, "cURL: " + curlInBase64, false);
                } else {
                    TGLog.i(TAG, "url ========== " + requestURL + "\n" + stringBuilder, false);

                    // The full command is kept unmasked in curlCMD for the cache; only the logged
                    // copy is masked.
                    curlCMD = buildCurlCommand(requestURL, sbCurlCMD.toString(), formatJson(requestParams));
                    TGLog.i(TAG, "cURL: " + maskSecrets(curlCMD), false);
                }
            }
        } catch (Throwable ignored) {
        }

        if (enableCache && !requestURL.endsWith("exception_report") && !requestURL.endsWith("/stats")) {
            InterceptRequest interceptRequest = new InterceptRequest();
            // Local time with milliseconds; a new formatter is built for each call.
            interceptRequest.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(System.currentTimeMillis()));
            interceptRequest.method = request.method();
            interceptRequest.url = requestURL;
            interceptRequest.params = formatJson(requestParams);
            interceptRequest.header = sbCurlCMD_header.toString();
            interceptRequest.cURL = curlCMD;
            interceptRequest.responseCode = responseCode;
            interceptRequest.responseContent = formatJson(responseContent);

            interceptRequests.add(0, interceptRequest);
        }

        return response;
    }

    /**
     * Text that parses as a JSON object is re-serialized with indentation and with null fields
     * kept. Any parse or serialize failure returns the input unchanged.
     */
    public static String formatJson(String content) {
        String resultContent = content;
        try {
            Object object = JSON.parseObject(content);
            resultContent = JSON.toJSONString(
                    object,
                    SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteDateUseDateFormat);
        } catch (Throwable ignored) {
        }
        return resultContent;
    }
}
