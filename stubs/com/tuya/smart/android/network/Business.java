// Stand-in for the device cloud's request base: there is no cloud here, so every request fails through its listener on the main thread.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

public class Business {
    public static final String ERROR_MESSAGE = "The device cloud service is not available here";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);
        void onSuccess(BusinessResponse response, T result, String apiName);
    }

    public <T> void asyncRequest(TuyaApiParams params, Class<T> clazz, ResultListener<T> listener) {
        fail(params, listener);
    }

    public <T> void asyncRequest(TuyaApiParams params, Class<T> clazz, String key, ResultListener<T> listener) {
        fail(params, listener);
    }

    public void asyncRequest(TuyaApiParams params, ResultListener<JSONObject> listener) {
        fail(params, listener);
    }

    public <T> void asyncArrayList(TuyaApiParams params, Class<T> clazz, ResultListener<ArrayList<T>> listener) {
        fail(params, listener);
    }

    public void onDestroy() { destroyed = true; }

    private <T> void fail(final TuyaApiParams params, final ResultListener<T> listener) {
        if (listener == null) return;
        handler.post(() -> {
            if (!destroyed) {
                listener.onFailure(new BusinessResponse(params.getApiName(), BusinessResponse.RESULT_UNAVAILABLE, ERROR_MESSAGE),
                        null, params.getApiName());
            }
        });
    }
}
