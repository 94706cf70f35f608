// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.webcontainer_api;

import java.util.List;

public class WebContainerService {
    public boolean getWebCacheApiParams() { return false; }
    public boolean getWebPluginApiParams() { return false; }
    public boolean getWebTokenApiParams() { return false; }
    public List<String> getUserAgents() { return null; }
    public <R> R getUrlActiveListener() { return null; }
}
