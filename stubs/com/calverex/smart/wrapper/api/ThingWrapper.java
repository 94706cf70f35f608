// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.wrapper.api;

import android.app.Application;
import android.content.Context;
import com.calverex.smart.api.service.RouteEventListener;
import com.calverex.smart.api.service.ServiceEventListener;

public class ThingWrapper {
    public static void init(Application a0, RouteEventListener a1, ServiceEventListener a2) { }
    public static void onLogin() { }
    public static void onLogout(Context a0) { }
    public static <T, K> void registerService(Class<T> a0, K a1) { }
    public static void registerRouter(com.calverex.smart.api.service.RedirectService.UrlInterceptor interceptor) { }
}
