// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

/** Hands a page request to the module registered under its target name. */
public final class UrlRouter {
    private static final Map<String, ModuleApp> MODULES = new HashMap<>();
    private static String scheme = "";

    private UrlRouter() { }

    /** Registers a module under the names of its {@link ThingRouter} annotation. */
    public static void register(ModuleApp module) {
        ThingRouter r = module.getClass().getAnnotation(ThingRouter.class);
        if (r != null) for (String name : r.value()) MODULES.put(name, module);
    }

    public static UrlBuilder makeBuilder(Context context, String target) { return new UrlBuilder(context, target); }

    public static UrlBuilder makeBuilder(Context context, String target, Bundle extras) {
        return new UrlBuilder(context, target).putExtras(extras);
    }

    /** Returns false when no module answers to the target. */
    public static boolean execute(UrlBuilder builder) {
        ModuleApp module = MODULES.get(builder.target);
        if (module == null) return false;
        module.route(builder.context, builder.target, builder.params, builder.requestCode);
        return true;
    }

    /**
     * A target may also be an address: a web address opens in the web container ("thingweb"), and
     * "scheme://name?key=value" opens the page registered as name with the query as its extras.
     */
    public static boolean execute(Context context, String target) {
        Uri uri = target == null ? null : Uri.parse(target);
        if (uri == null || uri.getScheme() == null || uri.getHost() == null) return execute(new UrlBuilder(context, target));
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            return execute(new UrlBuilder(context, "thingweb").putString("Uri", target));
        }
        UrlBuilder builder = new UrlBuilder(context, uri.getHost());
        for (String key : uri.getQueryParameterNames()) builder.putString(key, uri.getQueryParameter(key));
        return execute(builder);
    }

    public static String getScheme() { return scheme; }

    public static void setScheme(String s) { scheme = s; }
}
