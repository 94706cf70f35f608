/*
 * Sends asynchronous API requests through the inherited Business request methods. It covers config
 * hosts, the token, the host whitelist, the cache host list, a voice times count and a domain
 * query. For the cache host list, the whitelist and the token, it prefers request parameters
 * supplied by the WebContainerService. When that service or its parameters are absent, it falls
 * back to parameters built locally. The service is looked up through MicroContext and kept in a
 * field once found.
 */
package com.calverex.smart.jsbridge.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.bluetooth.WebApiParamsFactory;
import com.calverex.sdk.bluetooth.ApiParamsBuilder;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.jsbridge.data.WhiteListData;
import com.calverex.smart.webcontainer_api.WebContainerService;

public class BrowserBusiness extends Business {
    private static final String API_STORAGE_UPLOAD_SIGN = "thing.m.storage.upload.sign";
    private static final String API_TOKEN_GET = "thing.m.token.get";
    private static final String API_URL_GET_CACHE_HOST = "thing.m.client.cache.config.list";
    private static final String API_SERVICE_MOBILE_VOICE_TIMES_COUNT = "thing.m.mobile.voice.times.count";
    private static final String API_DOMAIN_QUERY = "thing.ia.app.domain.query";
    private static final String API_GET_CONFIG_HOST = "thing.m.client.conf.get";
    private static final String API_URL_GET_CONFIG_HOST = "thing.m.client.url.conf.get";
    private WebContainerService service;

    /**
     * Passes null as the third argument to the four-argument parent method. getCacheHostList and
     * getHostWhiteList use it so the response is parsed into the given class.
     */
    public <T> void asyncRequest(ApiParams apiParams, Class<T> cls, ResultListener<T> resultListener) {
        super.asyncRequest(apiParams, cls, null, resultListener);
    }

    public void getBuyTelServiceQueue(ResultListener<JSONObject> resultListener) {
        // Version 1.0 domain query, with "bizCode" and "mobile_alarm" passed as the trailing
        // builder arguments.
        super.asyncRequest(ApiParamsBuilder.create(API_DOMAIN_QUERY, "1.0", "bizCode", "mobile_alarm"), resultListener);
    }

    public void getCacheHostList(ResultListener<String> resultListener) {
        ApiParams webCacheApiParams;
        // getService is called up to twice here. The lookup runs again only while the field is
        // still null.
        if (getService() == null || getService().getWebCacheApiParams() == null) {
            webCacheApiParams = WebApiParamsFactory.create(API_URL_GET_CACHE_HOST, "1.0", true);
        } else {
            webCacheApiParams = getService().getWebCacheApiParams();
        }
        asyncRequest(webCacheApiParams, String.class, resultListener);
    }

    public void getConfigHost(ResultListener<JSONObject> resultListener) {
        ThingApiParams apiObj = new ApiParams(API_GET_CONFIG_HOST, "1.0");
        // Unlike getTelServiceCount and the local token fallback, this request is marked as
        // needing a session.
        apiObj.setSessionRequire(true);
        super.asyncRequest(apiObj, resultListener);
    }

    public void getHostWhiteList(ResultListener<WhiteListData> resultListener) {
        ApiParams webPluginApiParams;
        if (getService() == null || getService().getWebPluginApiParams() == null) {
            webPluginApiParams = WebApiParamsFactory.create(API_URL_GET_CONFIG_HOST, "1.0", true);
        } else {
            webPluginApiParams = getService().getWebPluginApiParams();
        }
        asyncRequest(webPluginApiParams, WhiteListData.class, resultListener);
    }

    public WebContainerService getService() {
        // A null lookup result is not cached, so every later call repeats the lookup until a
        // service is found.
        if (service == null) {
            service = (WebContainerService) MicroContext.getServiceManager().findServiceByInterface(WebContainerService.class.getName());
        }
        return service;
    }

    public void getTelServiceCount(ResultListener<JSONObject> resultListener) {
        super.asyncRequest(new ApiParams(API_SERVICE_MOBILE_VOICE_TIMES_COUNT, "1.0"), resultListener);
    }

    public void getToken(ResultListener<JSONObject> resultListener) {
        ApiParams webTokenApiParams;
        if (getService() == null || getService().getWebTokenApiParams() == null) {
            // The fallback is plain version 1.0 params with no session flag set.
            webTokenApiParams = new ApiParams(API_TOKEN_GET, "1.0");
        } else {
            webTokenApiParams = getService().getWebTokenApiParams();
        }
        super.asyncRequest(webTokenApiParams, resultListener);
    }
}
