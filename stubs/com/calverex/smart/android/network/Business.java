// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network;

import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

/** Every request fails through its listener: there is no cloud here. */
public class Business {
    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);

        void onSuccess(BusinessResponse response, T result, String apiName);
    }

    private boolean destroyed;

    protected <T> void fail(ThingApiParams params, ResultListener<T> listener) {
        if (listener == null || destroyed) return;
        String api = params == null ? null : params.getApiName();
        listener.onFailure(new BusinessResponse(BusinessResponse.CLOUD_UNAVAILABLE,
                "cloud not available here", api), null, api);
    }

    public void asyncRequest(ThingApiParams params) { }

    public <T> void asyncRequest(ThingApiParams params, ResultListener<T> listener) { fail(params, listener); }

    public <T> void asyncRequest(ThingApiParams params, Class<T> cls, ResultListener<T> listener) { fail(params, listener); }

    public <T> void asyncRequest(ThingApiParams params, Class<T> cls, String key, ResultListener<T> listener) { fail(params, listener); }

    public <T> void asyncArrayList(ThingApiParams params, Class<T> cls, ResultListener<ArrayList<T>> listener) { fail(params, listener); }

    public void asyncRequestBoolean(ThingApiParams params, ResultListener<Boolean> listener) { fail(params, listener); }

    public void onDestroy() { destroyed = true; }
}
