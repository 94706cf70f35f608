/*
 * Sets up an Android application's shared SDK stack through init, then offers login, logout,
 * router and service hooks that forward to ThingWrapper and start named pipeline scenarios. init
 * runs image loading, the home SDK, the wrapper, theming, network version parameters and Optimus
 * in a fixed order. It then applies a URL scheme from manifest meta-data, arranges a one-time
 * large-screen mode check on the first created activity, and loads the sqlcipher native library.
 * Failures in the optional reflective and native steps are logged rather than thrown, so startup
 * continues without them.
 */
package com.calverex.smart.bizbundle.initializer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.api.service.RedirectService;
import com.calverex.smart.api.service.RouteEventListener;
import com.calverex.smart.api.service.ServiceEventListener;
import com.calverex.smart.api.start.PipeLineManager;
import com.calverex.smart.home.sdk.OptimusManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.theme.ThingThemeInitializer;
import com.calverex.smart.utils.FrescoManager;
import com.calverex.smart.wrapper.api.ThingWrapper;

import java.lang.reflect.Method;

public class BizBundleInitializer {

    /**
     * Reads APP_SCHEME_NAME from the application's manifest meta-data. It returns null when the
     * package lookup fails or when Bundle.getString finds no such key.
     */
    private static String getAppScheme(Application application) {
        try {
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("APP_SCHEME_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fresco初始化、ThingHomeSdk组件初始化、ThingWrapper服务初始化
     */
    public static void init(
        Application application,
        RouteEventListener routeEventListener,
        ServiceEventListener serviceEventListener
    ) {
        FrescoManager.initFresco(application);
        ThingHomeSdk.init(application);
        ThingWrapper.init(application, routeEventListener, serviceEventListener);
        ThingThemeInitializer.INSTANCE.init(application);
        try {
            OptimusManager baseApi = new OptimusManager();
            // The base version is stored in a static field and also registered as the
            // bizBaseVersion common parameter. Both happen before the reflective lookup, so they
            // stay in place even if that lookup fails.
            ThingSmartNetWork.mAppVersion = baseApi.version();
            ThingSmartNetWork.addCommonParams("bizBaseVersion", ThingSmartNetWork.mAppVersion);
            // The React Native plugin class is found by name at runtime, so no compile-time
            // dependency on it is needed. If it is missing, ClassNotFoundException falls into the
            // catch and mAppRNVersion is left unset.
            Class<?> ReactApiUtil = Class.forName("com.calverex.smart.rnplugin.rnpluginapi.RNAPIUtil");
            Method getAppRNVersionMethod = ReactApiUtil.getMethod("getAPPRNVersion");
            // getAPPRNVersion is static, so invoke takes null as its target.
            ThingSmartNetWork.mAppRNVersion = (String) getAppRNVersionMethod.invoke(null);
            Log.e("BizBundleInitializer","RNAPIUtil.getAPPRNVersion " +ThingSmartNetWork.mAppRNVersion);
        } catch (Exception e) {
            Log.e("BizBundleInitializer", "RNAPIUtil.getAPPRNVersion failed " + e);
        }
        // This step runs whether or not the version block above succeeded, because that block's
        // catch swallows every Exception.
        ThingOptimusSdk.init(application);
        // getAppScheme is called twice, so the meta-data is read twice. When no scheme is
        // configured, UrlRouter keeps its existing scheme.
        if(getAppScheme(application) != null) {
            UrlRouter.setScheme(getAppScheme(application));
        }
        // Only registers a callback here; the mode change itself waits until an activity is
        // created.
        initLargeScreen(application);

        try {
            System.loadLibrary("sqlcipher");
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e("BizBundleInitializer", "loadLibrary sqlcipher " + e);
        }
    }

    /**
     * Registers a lifecycle callback that runs LargeScreen.modeChanged with the first created
     * activity, found and called reflectively through its static INSTANCE field.
     */
    private static void initLargeScreen(Application app){
        Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                try {
                    Class<?> splitClass = Class.forName("com.calverex.basic.split.LargeScreen");
                    Object instance = splitClass.getField("INSTANCE").get(null);
                    Method modeChange = splitClass.getMethod("modeChanged", Context.class);
                    modeChange.invoke(instance, activity);
                    // Unregisters only after a successful call. If the reflection throws, the
                    // callback stays registered and retries on each later activity creation.
                    app.unregisterActivityLifecycleCallbacks(this);
                } catch (Exception e) {
                    Log.e("BizBundleInitializer", "initLargeScreen failed " + e);
                }
            }

            // The other lifecycle events need no handling; the interface requires these methods,
            // so they are left empty.
            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        };

        app.registerActivityLifecycleCallbacks(callback);
    }
     /**
      * when login success, this method should be called
      */
    public static void onLogin() {
        // The wrapper is told about the login before the login pipeline scenario starts.
        ThingWrapper.onLogin();
        // The scenario type is given as a class-name string, so renaming that class breaks this
        // call without a compile error.
        PipeLineManager.startApplicationScenarioPipeLine("com.calverex.smart.commonbiz.api.login.LoginPipelineScenarioType");
    }

    /**
     * when logout, this method should be called
     */
    public static void onLogout(Context context) {
        // Mirrors onLogin: the wrapper is notified with the context first, then the logout
        // scenario starts by class name.
        ThingWrapper.onLogout(context);
        PipeLineManager.startApplicationScenarioPipeLine("com.calverex.smart.commonbiz.api.login.LogoutPipelineScenarioType");
    }

     /**
      * convenient for thing wrapper services
      * @param urlInterceptor interceptor to register
      */
    public static void registerRouter(RedirectService.UrlInterceptor urlInterceptor) {
        ThingWrapper.registerRouter(urlInterceptor);
    }

     /**
      * register wrapper service
      * @param clz service interface
      * @param impl service implementation
      * @param <T> MicroService
      * @param <K> $clz implementation
      */
    public static <T extends MicroService, K extends T> void registerService(Class<T> clz, K impl) {
        // The type bounds make the compiler check that impl is an instance of clz's service type.
        ThingWrapper.registerService(clz, impl);
    }
}
