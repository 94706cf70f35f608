// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

/**
 * There is no cloud here: a request fails through its listener, except those of voice assistant
 * linking. No platform is linked (linking ends on the assistant's side, which isn't here either),
 * and Alexa and Google link on a web page that the app's API host (the robotlife.api.host setting)
 * serves, voice/link?assistant=alexa or google.
 */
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

    /** The answer to a voice linking request, as JSON; null for any other request. */
    private static String voiceLinking(ThingApiParams params) {
        String page = System.getProperty("robotlife.api.host", "http://127.0.0.1:8080/") + "voice/link?assistant=";
        switch (params == null ? "" : params.getApiName()) {
            case "thing.proxy.auth.manage.platforms": return "[]";
            case "thing.proxy.amazon.getAccountInfo":
                return "{\"binding\":false,\"appAccountLink\":false,\"defaultUrl\":\"" + page + "alexa\"}";
            case "thing.proxy.login.link.getGoogleLinkInfo":
                return "{\"supportDeepLink\":false,\"bind\":false,\"defaultUrl\":\"" + page + "google\"}";
            default: return null;
        }
    }

    private <T> void answer(ThingApiParams params, T result, ResultListener<T> listener) {
        if (listener == null || destroyed) return;
        listener.onSuccess(new BusinessResponse(), result, params.getApiName());
    }

    public void asyncRequest(ThingApiParams params) { }

    public <T> void asyncRequest(ThingApiParams params, ResultListener<T> listener) { fail(params, listener); }

    public <T> void asyncRequest(ThingApiParams params, Class<T> cls, ResultListener<T> listener) {
        String json = voiceLinking(params);
        if (json == null) fail(params, listener);
        else answer(params, JSON.parseObject(json, cls), listener);
    }

    public <T> void asyncRequest(ThingApiParams params, Class<T> cls, String key, ResultListener<T> listener) { fail(params, listener); }

    public <T> void asyncArrayList(ThingApiParams params, Class<T> cls, ResultListener<ArrayList<T>> listener) {
        String json = voiceLinking(params);
        if (json == null) fail(params, listener);
        else answer(params, new ArrayList<>(JSON.parseArray(json, cls)), listener);
    }

    public void asyncRequestBoolean(ThingApiParams params, ResultListener<Boolean> listener) { fail(params, listener); }

    public void onDestroy() { destroyed = true; }
}
