// Stand-in for the device SDK's route redirect service contract.
package com.tuya.smart.api.service;

import androidx.annotation.Nullable;

import com.tuya.smart.api.router.UrlBuilder;

public abstract class RedirectService extends MicroService {
    public interface InterceptorCallback {
        void interceptor(@Nullable String path);
        void onContinue(UrlBuilder postcard);
    }

    public abstract void redirectUrl(UrlBuilder urlBuilder, InterceptorCallback callback);
}
