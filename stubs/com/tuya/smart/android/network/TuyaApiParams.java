// Stand-in for the device cloud's request parameters: keeps the API name, version and post data.
package com.tuya.smart.android.network;

import java.util.HashMap;
import java.util.Map;

public class TuyaApiParams {
    private final String apiName;
    private final String apiVersion;
    private boolean sessionRequire;
    private final Map<String, Object> postData = new HashMap<>();

    public TuyaApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() { return apiName; }
    public String getApiVersion() { return apiVersion; }
    public boolean getSessionRequire() { return sessionRequire; }
    public void setSessionRequire(boolean sessionRequire) { this.sessionRequire = sessionRequire; }

    public TuyaApiParams putPostData(String key, Object value) {
        postData.put(key, value);
        return this;
    }

    public Map<String, Object> getPostData() { return postData; }
}
