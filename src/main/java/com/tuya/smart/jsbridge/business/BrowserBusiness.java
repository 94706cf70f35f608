/*
 * Issues the network requests the web bridge needs: host whitelist, cache host list, config host,
 * token, voice-call count and a domain query. For the whitelist, cache list and token, parameters
 * registered on the WebContainerService take precedence; when no service is found or it has none
 * set, a default ApiParams is built from the API name and version 1.0. The other three requests
 * always use defaults. Each method hands its parameters and the caller's ResultListener to an
 * asyncRequest overload of Business.
 */
package com.tuya.smart.jsbridge.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.jsbridge.data.WhiteListData;
import com.tuya.smart.webcontainer_api.WebContainerService;

public class BrowserBusiness extends Business {

    private static final String API_GET_CONFIG_HOST = "tuya.m.client.conf.get";
    private static final String API_TOKEN_GET = "tuya.m.token.get";
    private static final String API_STORAGE_UPLOAD_SIGN = "tuya.m.storage.upload.sign";
    private static final String API_URL_GET_CONFIG_HOST = "tuya.m.client.url.conf.get";
    private static final String API_URL_GET_CACHE_HOST = "tuya.m.client.cache.config.list";
    private static final String API_SERVICE_MOBILE_VOICE_TIMES_COUNT = "tuya.m.mobile.voice.times.count";
    private static final String API_DOMAIN_QUERY = "tuya.ia.app.domain.query";

    private WebContainerService service;

    public void getHostWhiteList(final ResultListener<WhiteListData> resultListener) {
        ApiParams apiParams;
        // getService is called twice per check, but after a successful lookup both calls return
        // the cached field.
        if (getService() != null && getService().getWebPluginApiParams() != null) {
            apiParams = getService().getWebPluginApiParams();
        } else {
            apiParams = new ApiParams(API_URL_GET_CONFIG_HOST, "1.0");
            // The default whitelist and cache requests require a session; the default token
            // request leaves this unset.
            apiParams.setSessionRequire(true);
        }
        asyncRequest(apiParams, WhiteListData.class, resultListener);
    }

    public void getCacheHostList(final ResultListener<String> listener) {
        ApiParams apiParams;
        if (getService() != null && getService().getWebCacheApiParams() != null) {
            apiParams = getService().getWebCacheApiParams();
        } else {
            apiParams = new ApiParams(API_URL_GET_CACHE_HOST, "1.0");
            apiParams.setSessionRequire(true);
        }
        // The response is requested as a plain String rather than a parsed object.
        asyncRequest(apiParams, String.class, listener);
    }

    public void getConfigHost(final ResultListener<JSONObject> listener) {
        TuyaApiParams jsonObjectApiParams = new ApiParams(API_GET_CONFIG_HOST, "1.0");
        jsonObjectApiParams.setSessionRequire(true);
        asyncRequest(jsonObjectApiParams, listener);
    }

    public void getToken(final ResultListener<JSONObject> listener) {
        ApiParams jsonObjectApiParams;
        if (getService() != null && getService().getWebTokenApiParams() != null) {
            jsonObjectApiParams = getService().getWebTokenApiParams();
        } else {
            jsonObjectApiParams = new ApiParams(API_TOKEN_GET, "1.0");
        }
        asyncRequest(jsonObjectApiParams, listener);
    }

    public WebContainerService getService() {
        // A null lookup result is not cached, so later calls try the lookup again.
        if (service == null) {
            service = (WebContainerService) MicroContext.getServiceManager().findServiceByInterface(WebContainerService.class.getName());
        }
        return service;
    }

    public void getTelServiceCount(final ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams(API_SERVICE_MOBILE_VOICE_TIMES_COUNT, "1.0");
        asyncRequest(apiParams, listener);
    }

    public void getBuyTelServiceQueue(final ResultListener<JSONObject> listener) {
        TuyaApiParams apiParams = new ApiParams(API_DOMAIN_QUERY, "1.0");
        // bizCode is fixed, so this query always asks about the mobile_alarm business.
        apiParams.putPostData("bizCode", "mobile_alarm");
        asyncRequest(apiParams, listener);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> clazz, ResultListener<T> listener) {
        // Fills the third argument of the four-argument Business overload with null, leaving the
        // rest as given.
        asyncRequest(params, clazz, null, listener);
    }
}
