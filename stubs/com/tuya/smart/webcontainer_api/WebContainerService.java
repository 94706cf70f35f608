// Stand-in for the device SDK's web container service contract: cookies, headers, user agents and request params.
package com.tuya.smart.webcontainer_api;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.api.service.MicroService;

import java.util.List;
import java.util.Map;

public abstract class WebContainerService extends MicroService {
    public abstract void addCookie(String name, String value);
    public abstract void addHeader(String name, String value);
    public abstract void addUrlActiveListener(UrlActiveListener listener);
    public abstract void addUserAgent(String userAgent);
    public abstract void clearCookies();
    public abstract void clearHeaders();
    public abstract void clearUserAgents();
    public abstract Map<String, String> getCookies();
    public abstract Map<String, String> getHeaders();
    public abstract List<UrlActiveListener> getUrlActiveListener();
    public abstract List<String> getUserAgents();
    public abstract ApiParams getWebCacheApiParams();
    public abstract ApiParams getWebPluginApiParams();
    public abstract ApiParams getWebTokenApiParams();
    public abstract void removeUrlActiveListener(UrlActiveListener listener);
    public abstract void setCacheApiParams(ApiParams params);
    public abstract void setWebPluginApiParams(ApiParams params);
    public abstract void setWebTokenApiParams(ApiParams params);
}
