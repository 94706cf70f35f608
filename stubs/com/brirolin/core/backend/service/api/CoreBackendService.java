// Stand-in for the IoT SDK's backend API holder, built against CoreApiUrl.TG_HOST.
package com.brirolin.core.backend.service.api;

import com.brirolin.core.backend.service.http.CoreHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CoreBackendService {
    private static TGCoreServiceApi api;

    private CoreBackendService() {}

    public static synchronized TGCoreServiceApi api() {
        if (api == null) {
            String host = CoreApiUrl.TG_HOST == null || CoreApiUrl.TG_HOST.isEmpty() ? "http://localhost/" : CoreApiUrl.TG_HOST;
            api = new Retrofit.Builder()
                    .baseUrl(host.endsWith("/") ? host : host + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(CoreHttpClient.getOkHttpClient())
                    .build()
                    .create(TGCoreServiceApi.class);
        }
        return api;
    }

    /** Drops the built API so that the next call uses the current host. */
    public static synchronized void reset() { api = null; }
}
