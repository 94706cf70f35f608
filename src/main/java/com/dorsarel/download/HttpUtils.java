/*
 * Opens HttpURLConnections configured for the downloader and closes streams without throwing.
 */
package com.dorsarel.download;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.dorsarel.service.CommonUtils2;

public class HttpUtils {
    private static final char[] CHARS =
        "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * Turns off caching, asks for keep-alive, applies one timeout to both connect and read, and
     * sets chunked streaming with 128000-byte chunks; the caller still has to call connect().
     */
    public static HttpURLConnection openConnection2(String url, int timeout) throws IOException {
        URL u = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) u.openConnection();
        connection.setUseCaches(false);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setChunkedStreamingMode(128000);
        return connection;
    }
    
    public static void closeStream(Closeable stream) {
    	CommonUtils2.closeSilently(stream);
    }
}
