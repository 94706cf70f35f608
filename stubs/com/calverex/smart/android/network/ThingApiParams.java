// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class ThingApiParams {
    private final String apiName;
    private final String apiVersion;
    private boolean sessionRequire;
    private long gid;
    private final Map<String, Object> postData = new LinkedHashMap<>();

    public ThingApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() { return apiName; }
    public String getApiVersion() { return apiVersion; }
    public void setSessionRequire(boolean sessionRequire) { this.sessionRequire = sessionRequire; }
    public boolean isSessionRequire() { return sessionRequire; }
    public void setGid(long gid) { this.gid = gid; }
    public long getGid() { return gid; }
    public void putPostData(String key, Object value) { postData.put(key, value); }
    public Map<String, Object> getPostData() { return postData; }
}
