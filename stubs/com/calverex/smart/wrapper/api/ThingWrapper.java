// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.wrapper.api;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.service.RedirectService;
import com.calverex.smart.api.service.RouteEventListener;
import com.calverex.smart.api.service.ServiceEventListener;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.utils.ActivityStackUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the bundled modules and services. The SDK's build step lists the classes that carry
 * {@code @ThingRouter} or {@code @ThingService}; here that list is written out.
 */
public final class ThingWrapper {
    private static final String[] MODULES = {
            "com.calverex.smart.thingmall.MallModuleApp",
            "com.calverex.smart.google_flip.GoogleRouterModel",
            "com.calverex.social.amazon.AmazonApp",
            "com.calverex.smart.social.auth.manager.SocialAuthManagerApp",
            "com.calverex.smart.jsbridge.base.webview.WebViewModuleApp",
    };
    private static final String[] SERVICES = {
            "com.calverex.smart.social.auth.manager.SocialAuthManagerService",
            "com.calverex.smart.google_flip.GoogleFlipServiceImpl",
            "com.calverex.social.amazon.AmazonLinkServiceImpl",
            "com.calverex.smart.initializer.custompipeline.startPipelineServiceImpl",
    };
    private static final List<RedirectService.UrlInterceptor> INTERCEPTORS = new ArrayList<>();
    private static final List<ModuleApp> APPS = new ArrayList<>();
    private static Application watched;

    private ThingWrapper() { }

    public static void init(Application app, RouteEventListener routeListener, ServiceEventListener serviceListener) {
        if (watched != app) ActivityStackUtil.watch(app);
        watched = app;
        APPS.clear();
        for (String name : MODULES) {
            Object m = create(name);
            if (m instanceof ModuleApp) {
                UrlRouter.register((ModuleApp) m);
                APPS.add((ModuleApp) m);
            }
        }
        for (String name : SERVICES) {
            Object s = create(name);
            ThingService a = s == null ? null : s.getClass().getAnnotation(ThingService.class);
            if (a == null) continue;
            MicroServiceManager.getInstance().registerService(a.value(), s);
            try {
                s.getClass().getMethod("onCreate").invoke(s);
            } catch (ReflectiveOperationException ignored) {
                // a service without onCreate needs no start
            }
        }
    }

    private static Object create(String name) {
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    public static <T, K> void registerService(Class<T> type, K impl) {
        MicroServiceManager.getInstance().registerService(type.getName(), impl);
    }

    public static void registerRouter(RedirectService.UrlInterceptor interceptor) { INTERCEPTORS.add(interceptor); }

    /** Tells the modules that a user signed in ("global_user_event", login true). */
    public static void onLogin() { userEvent(true); }

    /** Tells the modules that the user signed out ("global_user_event", login false). */
    public static void onLogout(Context context) { userEvent(false); }

    private static void userEvent(boolean login) {
        for (ModuleApp m : APPS) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("login", login);
            m.invokeEvent("global_user_event", bundle);
        }
    }
}
