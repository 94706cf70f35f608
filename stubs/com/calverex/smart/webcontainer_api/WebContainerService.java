// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.webcontainer_api;

import com.calverex.smart.android.base.ApiParams;

import java.util.List;

/** The web container's settings that an app registers; none is registered here. */
public abstract class WebContainerService {
    public abstract List<String> getUserAgents();
    public abstract List<UrlActiveListener> getUrlActiveListener();
    public abstract ApiParams getWebCacheApiParams();
    public abstract ApiParams getWebPluginApiParams();
    public abstract ApiParams getWebTokenApiParams();
}
