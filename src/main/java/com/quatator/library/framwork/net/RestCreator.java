/*
 * Creates and caches the Retrofit stack. Each nested holder class is initialized by the JVM on its
 * first access, so the OkHttp client, the Retrofit instance and the services are built lazily and
 * once. RetrofitHolder needs OKHttpHolder's client and the service holders need RetrofitHolder, so
 * the first getRestService call builds the whole chain. Host and interceptors are read from
 * Latte's configuration at that moment and never read again. updateRestService instead builds a
 * separate Retrofit on each call.
 */
package com.quatator.library.framwork.net;

import com.quatator.library.framwork.factory.MvpGsonConverterFactory;
import com.quatator.library.framwork.net.app.ConfigKeys;
import com.quatator.library.framwork.net.app.Latte;
import com.quatator.library.framwork.net.rx.RxRestService;
import com.quatator.library.utils.InitProjectDataUtils;
import com.quatator.library.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求工厂
 */
public final class RestCreator {

    // 静态内部类：首次访问时才初始化其静态变量

    public static final class ParamsHolder {
        /**
         * One map shared by the whole process. An entry can disappear once its key is no longer
         * strongly referenced elsewhere.
         */
        public static final WeakHashMap<String, Object> params = new WeakHashMap<>();

    }

    public static WeakHashMap<String, Object> getParams() {
        return ParamsHolder.params;
    }

    public static final class RetrofitHolder {
        /**
         * Resolved once: the configured API_HOST when it is non-empty, otherwise a host chosen by
         * InitProjectDataUtils from three candidates.
         */
        public static final String host = resolveHost();
        /**
         * Converter factories are tried in registration order, so the Gson factory is asked about
         * each type before the scalars one. Calls use the synchronous RxJava3 adapter.
         */
        public static final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(OKHttpHolder.OK_HTTP_CLIENT)
                .addConverterFactory(MvpGsonConverterFactory.create())
               .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build();

        public static String resolveHost() {
            String host = (String) Latte.getConfigurations().get(ConfigKeys.API_HOST.name());
            if (host != null && !host.isEmpty()) {
                return host;
            }
            return InitProjectDataUtils.getHost(
                    "https://api.company.example",
                    "https://api.partner.example",
                    "https://api2.company.example");
        }

        public static Retrofit getRetrofit() {
            return retrofit;
        }

        /**
         * Returns the same instance as getRetrofit.
         */
        public static Retrofit getRetrofitClient() {
            return retrofit;
        }
    }

    public static final class OKHttpHolder {
        public static final int timeout = 60;
        /**
         * Static fields initialize in textual order, so builder and interceptors already exist
         * when OK_HTTP_CLIENT calls applyInterceptors.
         */
        public static final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /**
         * Null when no interceptor list was configured; applyInterceptors then adds none.
         */
        public static final ArrayList<Interceptor> interceptors = (ArrayList<Interceptor>) Latte.getConfigurations().get(ConfigKeys.INTERCEPTOR.name());
        /**
         * RetrofitUrlManager wraps the builder so each request's host can be picked from its
         * Domain-Name header. Only the connect timeout is set here, to 60 seconds.
         */
        public static final OkHttpClient OK_HTTP_CLIENT =
                RetrofitUrlManager.getInstance().with(applyInterceptors()).connectTimeout(timeout, TimeUnit.SECONDS).build();

        public static OkHttpClient.Builder applyInterceptors() {
            if (interceptors != null && !interceptors.isEmpty()) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            return builder;
        }


    }

    public static final class RestServiceHolder {
        public static final RestService service = RetrofitHolder.getRetrofit().create(RestService.class);

        public static RestService getService() {
            return service;
        }
    }

    public static final class RxRestServiceHolder {
        public static final RxRestService service = RetrofitHolder.getRetrofit().create(RxRestService.class);

        public static RxRestService getService() {
            return service;
        }
    }

    public static RestService getRestService() {
        return RestServiceHolder.getService();
    }

    public static RxRestService getRxRestService() {
        return RxRestServiceHolder.getService();
    }

    /**
     * Creates a new service proxy on every call, unlike the cached services above.
     */
    public static <T> T getRxService(Class<T> clz) {
        return RetrofitHolder.getRetrofit().create(clz);
    }

    /**
     * Builds a new Retrofit on each call from the host saved in SharedPrefs, sharing
     * OK_HTTP_CLIENT. The result is not cached, so getRestService keeps returning the original
     * service.
     */
    public static RestService updateRestService() {
        String hosturl = SharedPrefs.getInstance().getHosturl();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(hosturl)
                .client(OKHttpHolder.OK_HTTP_CLIENT)
                .addConverterFactory(MvpGsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build();
        return retrofit.create(RestService.class);
    }
}
