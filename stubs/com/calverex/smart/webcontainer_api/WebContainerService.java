// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.webcontainer_api;

import java.util.List;

public class WebContainerService {
    public List<String> getUserAgents() { return null; }
    public <R> R getUrlActiveListener() { return null; }
    public com.calverex.smart.android.base.ApiParams getWebCacheApiParams() { return null; }
    public com.calverex.smart.android.base.ApiParams getWebPluginApiParams() { return null; }
    public com.calverex.smart.android.base.ApiParams getWebTokenApiParams() { return null; }
}
