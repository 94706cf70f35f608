/*
 * Routes URL strings and UrlBuilders to pages and delivers named events to module apps. The string
 * form sends http, https and file URLs to an H5 service, rejects unsupported schemes, and turns a
 * supported URL into a UrlBuilder whose host is the target and whose query parameters are extras.
 * The builder form tries Flutter, then redirect and interceptor, and go picks a module app or
 * PageRouteDispatcher. Failures reach the registered RouteEventListener with codes 1 for a bad URL
 * or builder, 2 for a missing H5 service and 3 for an unknown target.
 */
package com.tuya.smart.framework.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.module.ModuleApp;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.service.FlutterSchemeService;
import com.tuya.smart.api.service.H5Service;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.framework.app.ModuleAppManager;
import com.tuya.smart.framework.config.EventModuleModel;
import com.tuya.smart.framework.pipeline.SmartExecutor;

import java.util.List;
import java.util.Set;

public class SchemeServiceImpl2 extends SchemeService {

    private static final String TAG = "SchemeServiceImpl";
    /**
     * Extra accepted scheme besides SUPPORT_SCHEME; setScheme replaces it and isSchemeSupport
     * matches either, ignoring case.
     */
    private String appScheme = SUPPORT_SCHEME;
    /**
     * Only one listener is kept. Registering another replaces it, and with none set failures are
     * only logged.
     */
    private RouteEventListener routeEventListener;

    private static final String SUPPORT_SCHEME = "tuyaSmart";
    private static final String URL_HTTP = "http";
    private static final String URL_HTTPS = "https";
    private static final String URL_FILES = "file";
    /**
     * Bound to the main looper; sendEvent uses it to run non-threaded events on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * 直接take url and bundle ，解析建议请使用者自行解析
     *
     * @param c      context
     * @param url    需要执行的url
     * @param bundle 需要携带的extra
     */
    @Override
    public void execute(Context c, String url, Bundle bundle, int requestCode) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();

            // A URL with no scheme gives null here, matches none of these, and is rejected by
            // isSchemeSupport below.
            if (URL_HTTP.equals(scheme) || URL_HTTPS.equals(scheme) || URL_FILES.equals(scheme)) {
                LogUtil.d(TAG, "go web url");

                H5Service h5Service = (H5Service) MicroContext.getServiceManager().findServiceByInterface(H5Service.class.getName());
                if (h5Service != null) {
                    h5Service.execute(c, url, bundle);
                } else {
                    if (routeEventListener != null) {
                        routeEventListener.onFaild(2, new UrlBuilder(c, "", url, requestCode, bundle));
                    }
                    LogUtil.e(TAG, "no H5Service found");
                }
            } else if (!isSchemeSupport(scheme)) {
                LogUtil.w(TAG, "Invalid scheme: " + url);
                if (routeEventListener != null) {
                    routeEventListener.onFaild(1, new UrlBuilder(c, "", url, requestCode, bundle));
                }
                return;
            } else {
                // For a supported URL with host devicePage and query id=5, the target is
                // devicePage and the extras hold id as the string "5".
                String host = uri.getHost();
                // A URL without a host has no target, so it fails with code 1.
                if (TextUtils.isEmpty(host)) {
                    if (routeEventListener != null) {
                        routeEventListener.onFaild(1, new UrlBuilder(c, "", url, requestCode, bundle));
                    }
                    LogUtil.e(TAG, "TODO  invalid url, no target set: " + url);
                    return;
                }

                Set<String> parameters = uri.getQueryParameterNames();
                Bundle queryBundle = new Bundle();
                if (parameters != null && !parameters.isEmpty()) {
                    for (String key : parameters) {
                        // Every query value is stored as a string, and a repeated key keeps only
                        // its first value.
                        queryBundle.putString(key, uri.getQueryParameter(key));
                    }
                }
                // Caller extras are added after the query values, so when a key clashes the
                // caller's bundle wins.
                if (bundle != null)
                    queryBundle.putAll(bundle);

                /**
                 * 构建urlBuilder
                 */
                UrlBuilder urlBuilder = new UrlBuilder(c, host, url);
                urlBuilder.putExtras(queryBundle);
                urlBuilder.setRequestCode(requestCode);
                // Request code and extras must be set before this call, since routing can start
                // the page at once.
                execute(urlBuilder);
            }
        } else {
            if (routeEventListener != null) {
                routeEventListener.onFaild(1, new UrlBuilder(c, "", url, requestCode, bundle));
            }
            LogUtil.e(TAG, "invalid url: " + url);
        }
    }

    @Override
    public void execute(UrlBuilder urlBuilder) {
        // A null builder is passed to the listener unchanged.
        if (urlBuilder == null || urlBuilder.target == null) {
            if (routeEventListener != null) {
                routeEventListener.onFaild(1, urlBuilder);
            }
            LogUtil.e(TAG, "invalid urlBuilder app is null");
            return;
        }
        FlutterSchemeService flutterSchemeService = (FlutterSchemeService) MicroServiceManager.getInstance().findServiceByInterface(FlutterSchemeService.class.getName());
        if(flutterSchemeService != null) {
            boolean result = flutterSchemeService.routeFlutterPage(urlBuilder);
            // true means Flutter has opened the page, so native routing stops.
            if (result) {
                return;
            }
        }
        RedirectService redirectService = (RedirectService) MicroServiceManager.getInstance().findServiceByInterface(RedirectService.class.getName());
        if (redirectService != null) {
            LogUtil.d(TAG, "urlBuilder redirect before: " + urlBuilder.target);
            redirectService.redirectUrl(urlBuilder, new RedirectService.InterceptorCallback() {
                @Override
                public void interceptor(@Nullable String path) {
                    // An intercept by the redirect service ends routing here; it is only logged
                    // and the listener is not notified.
                    LogUtil.d(TAG, "interceptor: " + path);
                }

                @Override
                public void onContinue(UrlBuilder postcard) {
                    // The builder given to execute, not postcard, goes through the interceptor.
                    go(RouterInterceptorManager.getInstance().routeByInterceptor(urlBuilder));
                }
            });
        } else {
            go(RouterInterceptorManager.getInstance().routeByInterceptor(urlBuilder));
        }
    }

    /**
     * A module app registered for the target takes precedence over PageRouteDispatcher. Otherwise
     * the target must resolve to a class, or failure code 3 is reported. A Fragment returned by
     * jump2Target is not used here.
     */
    private void go(UrlBuilder urlBuilder) {
        LogUtil.d(TAG, "urlBuilder redirect after ===: " + urlBuilder.target);
        ModuleApp moduleApp = ModuleAppManager.getInstance().getModuleAppByTarget(urlBuilder.target);
        if (moduleApp == null) {
            // resolvePath serves as an existence check; it also caches the loaded class for
            // jump2Target.
            Class targetClass = PageRouteDispatcher.getInstance().resolvePath(urlBuilder.target);
            if (targetClass != null) {
                PageRouteDispatcher.getInstance().jump2Target(urlBuilder);
            } else {
                LogUtil.e(TAG, "Invalid target, no app found: " + urlBuilder.target);
                if (routeEventListener != null) {
                    routeEventListener.onFaild(3, urlBuilder);
                }
            }
        } else {
            LogUtil.d(TAG, "go: " + urlBuilder.target);
            moduleApp.route(urlBuilder.context, urlBuilder.target, urlBuilder.params, urlBuilder.requestCode);
        }
    }

    @Override
    public boolean isSchemeSupport(String scheme) {
        // A null or empty scheme is never supported.
        if (TextUtils.isEmpty(scheme)) return false;
        return SUPPORT_SCHEME.equalsIgnoreCase(scheme) ||
                scheme.equalsIgnoreCase(appScheme);
    }


    /**
     * support multi module to invoke event
     * asyn or not asyn
     *
     * @param event  event name
     * @param bundle bundle info
     */
    @Override
    public void sendEvent(final String event, final Bundle bundle) {
        ModuleAppManager moduleAppManager = ModuleAppManager.getInstance();
        List<EventModuleModel>  targetApps = moduleAppManager.getEventClazzApps(event);
        // An event with no registered receivers ends here without logging.
        if (targetApps == null)
            return;
        long start = System.currentTimeMillis();
        for (EventModuleModel targetApp : targetApps) {
            final ModuleApp moduleApp = moduleAppManager.getModuleAppByClazz(targetApp.name);
            if (moduleApp == null ) {
                LogUtil.e(TAG, "no app found: " + targetApp.name);
                continue;
            }
            // On the main thread, threaded receivers run on the executor and the others run
            // inline. Off the main thread, threaded receivers run inline and the others are posted
            // to the main handler, so a non-threaded receiver always runs on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // on the main thread, events flagged as threaded go to the executor
                if (targetApp.thread) {
                    SmartExecutor.getInstance().postTask(new SmartExecutor.TaggedRunnable(targetApp.name.getName()) {
                        @Override
                        public void run() {
                            moduleApp.invokeEvent(event, bundle);
                        }
                    });
                } else {
                    moduleApp.invokeEvent(event, bundle);
                }
            } else {
                if (targetApp.thread) {
                    moduleApp.invokeEvent(event, bundle);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            moduleApp.invokeEvent(event, bundle);
                        }
                    });
                }
            }
        }

        // The timing covers only the dispatch loop, not tasks handed to the executor or the
        // handler.
        LogUtil.d(TAG, "invoke event " + event + "take: " + (System.currentTimeMillis() - start));

    }

    @Override
    public String getAppScheme() {
        return appScheme;
    }

    @Override
    public String getModuleClassByTarget(String target) {
        return ModuleAppManager.getInstance().getModuleClassByTarget(target);
    }

    @Override
    public void registerRouteEventListener(RouteEventListener routeEventListener) {
        // Replaces any earlier listener; passing null turns reporting off.
        this.routeEventListener = routeEventListener;
    }

    @Override
    public void setScheme(String scheme) {
        // Not validated. A null or empty value leaves only SUPPORT_SCHEME matching, because a
        // non-empty scheme never equals either.
        appScheme = scheme;
    }

}
