package com.quatator.library.framwork.net.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * Request configuration, set once at start: Latte.init(context).withApiHost(..).configure().
 * Values are kept by ConfigKeys name.
 */
public final class Latte {

    public static final HashMap<String, Object> CONFIGS = new HashMap<>();
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    static {
        CONFIGS.put(ConfigKeys.CONFIG_READY.name(), false);
        CONFIGS.put(ConfigKeys.HANDLER.name(), HANDLER);
    }

    public static Configurator init(Context context) {
        CONFIGS.put(ConfigKeys.APPLICATION_CONTEXT.name(), context.getApplicationContext());
        return new Configurator();
    }

    public static HashMap<String, Object> getConfigurations() {
        return CONFIGS;
    }

    public static Handler getHandler() {
        return (Handler) CONFIGS.get(ConfigKeys.HANDLER.name());
    }

    public static Context getApplicationContext() {
        return (Context) CONFIGS.get(ConfigKeys.APPLICATION_CONTEXT.name());
    }

    public static final class Configurator {

        public final ArrayList<Interceptor> interceptors = new ArrayList<>();

        public Configurator withApiHost(String host) {
            CONFIGS.put(ConfigKeys.API_HOST.name(), host);
            return this;
        }

        /**
         * Stored as a Long, which is how RequestCallbacks reads it.
         */
        public Configurator withLoaderDelayed(long delayed) {
            CONFIGS.put(ConfigKeys.LOADER_DELAYED.name(), delayed);
            return this;
        }

        public Configurator withInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            CONFIGS.put(ConfigKeys.INTERCEPTOR.name(), interceptors);
            return this;
        }

        public void configure() {
            CONFIGS.put(ConfigKeys.CONFIG_READY.name(), true);
        }
    }
}
