// Stand-in for the device SDK's url scheme service contract.
package com.tuya.smart.api.service;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlBuilder;

public abstract class SchemeService extends MicroService {
    public abstract void execute(Context c, String url, Bundle bundle, int requestCode);
    public abstract void execute(UrlBuilder urlBuilder);
    public abstract boolean isSchemeSupport(String scheme);
    public abstract void sendEvent(String event, Bundle bundle);
    public abstract String getAppScheme();
    public abstract String getModuleClassByTarget(String target);
    public abstract void registerRouteEventListener(RouteEventListener listener);
    public abstract void setScheme(String scheme);
}
