/*
 * Routes a UrlBuilder and returns the created page object. It checks the target, gives a Flutter
 * route service the first chance to handle it, and otherwise passes the builder through an
 * optional redirect service and the target's interceptor before PageRouteDispatcher opens it. The
 * result is the Fragment for a Fragment target, and null when Flutter handles the route, an
 * Activity is started, or routing fails.
 */
package com.tuya.smart.framework.router;

import androidx.annotation.Nullable;

import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.service.FlutterSchemeService;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.PageRouteService;
import com.tuya.smart.api.service.RedirectService;

public class PageRouteServiceImpl extends PageRouteService {

    private static final String TAG = "PageRouteServiceImpl";

    /**
     * Result slot written by the redirect callback and reset at the start of each call; concurrent
     * routePage calls on one instance share it.
     */
    private Object targetInstance = null;

    @Override
    public Object routePage(UrlBuilder urlBuilder) {
        targetInstance = null;
        if (urlBuilder == null || urlBuilder.target==null) {
            LogUtil.e(TAG, "invalid urlBuilder app is null");
            return null;
        } else if (resolvePath(urlBuilder.target) == null) {
            LogUtil.e(TAG, "!!!!! no page can resolve path : " + urlBuilder.target);
            return null;
        }

        FlutterSchemeService flutterSchemeService = (FlutterSchemeService) MicroServiceManager.getInstance().findServiceByInterface(FlutterSchemeService.class.getName());
        if(flutterSchemeService != null) {
            boolean result = flutterSchemeService.routeFlutterPage(urlBuilder);
            // true means Flutter has opened the page, so native dispatch is skipped and null
            // returned.
            if (result) {
                return null;
            }
        }

        RedirectService redirectService = (RedirectService) MicroServiceManager.getInstance().findServiceByInterface(RedirectService.class.getName());
        if (redirectService != null) {
            LogUtil.d(TAG, "urlBuilder redirect before: " + urlBuilder.target);
            redirectService.redirectUrl(urlBuilder, new RedirectService.InterceptorCallback() {
                @Override
                public void interceptor(@Nullable String path) {
                    targetInstance = null;
                }

                @Override
                public void onContinue(UrlBuilder postcard) {
                    if (postcard != null) {
                        // postcard only decides whether dispatch happens; the builder given to
                        // routePage is what goes through the interceptor.
                        targetInstance = PageRouteDispatcher.getInstance().jump2Target(RouterInterceptorManager.getInstance().routeByInterceptor(urlBuilder));
                    }
                }
            });
        } else {
            targetInstance = PageRouteDispatcher.getInstance().jump2Target(RouterInterceptorManager.getInstance().routeByInterceptor(urlBuilder));
        }

        // Only a callback that runs before redirectUrl returns can set this value; a later
        // callback's result is not returned.
        return targetInstance;
    }

    @Override
    public Class<?> resolvePath(String path) {
        return PageRouteDispatcher.getInstance().resolvePath(path);
    }
}
