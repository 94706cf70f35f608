// Stand-in for the IoT SDK's shared OkHttp client; requests pass the SDK's HttpLoggingInterceptor,
// which keeps them for the debugging HTTP list.
package com.brirolin.core.backend.service.http;

import com.brirolin.core.backend.service.interceptor.HttpLoggingInterceptor;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public final class CoreHttpClient {
    private static OkHttpClient client;

    private CoreHttpClient() {}

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor()).connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }
}
