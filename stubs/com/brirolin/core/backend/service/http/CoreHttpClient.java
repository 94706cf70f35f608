// Stand-in for the IoT SDK's shared OkHttp client.
package com.brirolin.core.backend.service.http;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public final class CoreHttpClient {
    private static OkHttpClient client;

    private CoreHttpClient() {}

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }
}
