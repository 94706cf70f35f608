// Stand-in for the device SDK's router front: hands urls and route requests to the registered SchemeService.
package com.tuya.smart.api.router;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.SchemeService;

public final class UrlRouter {
    private static SchemeService service() {
        return MicroServiceManager.getInstance().findServiceByInterface(SchemeService.class.getName());
    }

    public static UrlBuilder makeBuilder(Context context, String target, Bundle params) {
        return new UrlBuilder(context, target).putExtras(params);
    }

    public static void execute(UrlBuilder builder) { service().execute(builder); }

    public static void execute(Context context, String url) { execute(context, url, null); }

    public static void execute(Context context, String url, Bundle bundle) {
        service().execute(context, url, bundle, -1);
    }

    public static String getScheme() { return service().getAppScheme(); }
}
