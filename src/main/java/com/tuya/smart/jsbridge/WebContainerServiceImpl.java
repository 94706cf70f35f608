/*
 * Holds in-memory web container settings as the registered WebContainerService: cookies, headers,
 * user agents, URL-activity listeners and three optional request-parameter overrides. Callers add
 * or clear entries and read them back, and the getters return the fields themselves, so changes
 * made through a returned collection show up here. Cookies and headers are keyed by name, so
 * adding an existing name replaces its value, while user agents and listeners are lists that keep
 * duplicates in insertion order. The ApiParams fields stay null until set, and BrowserBusiness
 * builds default requests whenever they are null.
 */
package com.tuya.smart.jsbridge;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.tymodule_annotation.TYService;
import com.tuya.smart.webcontainer_api.UrlActiveListener;
import com.tuya.smart.webcontainer_api.WebContainerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TYService("com.tuya.smart.webcontainer_api.WebContainerService")
public class WebContainerServiceImpl extends WebContainerService {

    private final Map<String, String> mCookies = new HashMap<>();
    private final List<String> mUserAgents = new ArrayList<>();
    private final Map<String, String> mHeaders = new HashMap<>();
    private final List<UrlActiveListener> mListeners = new ArrayList<>();

    private ApiParams mCacheApiParams;
    private ApiParams mTokenApiParams;
    private ApiParams mWebPluginApiParams;

    @Override
    public void addCookie(String name, String value) {
        mCookies.put(name, value);
    }

    @Override
    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    @Override
    public void addUrlActiveListener(UrlActiveListener urlActiveListener) {
        mListeners.add(urlActiveListener);
    }

    @Override
    public void addUserAgent(String userAgent) {
        mUserAgents.add(userAgent);
    }

    @Override
    public void clearCookies() {
        mCookies.clear();
    }

    @Override
    public void clearHeaders() {
        mHeaders.clear();
    }

    @Override
    public void clearUserAgents() {
        mUserAgents.clear();
    }

    @Override
    public Map<String, String> getCookies() {
        return mCookies;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public List<UrlActiveListener> getUrlActiveListener() {
        return mListeners;
    }

    @Override
    public List<String> getUserAgents() {
        return mUserAgents;
    }

    @Override
    public ApiParams getWebCacheApiParams() {
        return mCacheApiParams;
    }

    @Override
    public ApiParams getWebPluginApiParams() {
        return mWebPluginApiParams;
    }

    @Override
    public ApiParams getWebTokenApiParams() {
        return mTokenApiParams;
    }

    @Override
    public void removeUrlActiveListener(UrlActiveListener urlActiveListener) {
        // ArrayList.remove drops only the first equal entry, so a listener added twice stays
        // registered once after one removal.
        mListeners.remove(urlActiveListener);
    }

    @Override
    public void setCacheApiParams(ApiParams cacheApiParams) {
        this.mCacheApiParams = cacheApiParams;
    }

    @Override
    public void setWebPluginApiParams(ApiParams jsApiParams) {
        this.mWebPluginApiParams = jsApiParams;
    }

    @Override
    public void setWebTokenApiParams(ApiParams tokenApiParams) {
        this.mTokenApiParams = tokenApiParams;
    }
}
