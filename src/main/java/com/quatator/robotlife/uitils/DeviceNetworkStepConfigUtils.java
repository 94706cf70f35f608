/*
 * Fetches a per-model product configuration from the server and caches it as JSON in shared
 * preferences under a key built from the app locale and the model id, so getCached can later
 * return it without a request. requestOnce posts the model id. On a 200 response with data, it
 * writes the serialized bean under the same key buildCacheKey produces and then passes the bean to
 * the callback. Every other outcome reports onFailure. Because the key includes the locale, a
 * locale change makes getCached miss until requestOnce runs again under the new locale.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.BaseResponse;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.ProductConfigBean;

import java.util.Locale;

public final class DeviceNetworkStepConfigUtils {
    public static final String CACHE_KEY_PREFIX = "network_step_config_";

    public interface Callback {
        void onSuccess(ProductConfigBean config);

        void onFailure();
    }

    public static String buildCacheKey(Context context, String modelId) {
        Locale locale = LocaleUtils.getAppLocale(context);
        // Example: locale en_US and model "A1" give "network_step_config_en_US_A1"; a null locale
        // gives "network_step_config__A1".
        return CACHE_KEY_PREFIX + (locale == null ? "" : locale.toString()) + "_" + modelId;
    }

    public static ProductConfigBean getCached(Context context, String modelId) {
        if (context == null || TextUtils.isEmpty(modelId)) {
            return null;
        }
        String json = SharedPrefs.getInstance().getString(buildCacheKey(context, modelId), "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Corrupt or incompatible JSON yields null instead of throwing, so callers see it the same
        // way as a cache miss.
        try {
            return JSON.parseObject(json, ProductConfigBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void requestOnce(Context context, String modelId, Callback callback) {
        // A null callback returns silently. A missing context or model id still reports onFailure,
        // so the caller's flow is not left waiting.
        if (context == null || TextUtils.isEmpty(modelId) || callback == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        // The key is computed before the asynchronous request, so the result is stored under the
        // locale that was in effect when the request began.
        final String cacheKey = buildCacheKey(context, modelId);
        RestClient.builder()
                .url(Config.URL.GET_NETWORK_STEP_CONFIG)
                .params("model_id", modelId)
                .success(new JsonSuccess<BaseResponse<ProductConfigBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ProductConfigBean> response) {
                        // A non-200 status or empty data counts as failure and leaves any existing
                        // cached entry untouched.
                        if (response == null || response.getStatus() != 200 || response.getData() == null) {
                            callback.onFailure();
                            return;
                        }
                        ProductConfigBean data = response.getData();
                        // The cache is written before onSuccess, so a getCached call made inside
                        // the callback already sees the new data.
                        SharedPrefs.getInstance().setString(cacheKey, JSON.toJSONString(data));
                        callback.onSuccess(data);
                    }
                })
                .error((code, msg) -> callback.onFailure())
                .failure(() -> callback.onFailure())
                .build()
                .post();
    }
}
