/*
 * Finds the interceptor registered for a route target and lets it replace the UrlBuilder before
 * dispatch. The single instance loads its target tables once in the constructor, as Class objects
 * when the class cache is used and as class names otherwise. Interceptors are created on first
 * lookup and kept in a static cache. Both routing services call routeByInterceptor; a target with
 * no interceptor passes through unchanged.
 */
package com.tuya.smart.framework.router;

import android.text.TextUtils;

import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.router.RouterInterceptor;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.framework.config.ModuleConfigClazzCache;
import com.tuya.smart.framework.config.ModuleConfigLoader;
import com.tuya.smart.framework.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RouterInterceptorManager {

    private static final String TAG = "RouterInterceptorManager";
    /**
     * Static cache of one interceptor object per target, reused for every later route to that
     * target.
     */
    public static final HashMap<String, RouterInterceptor> interceptors = new HashMap<>();
    /**
     * Target to interceptor class, filled only when the class cache is used.
     */
    public Map<String, Class<?>> clazzMap = new HashMap<>();
    /**
     * Target to interceptor class name, filled only when the class cache is not used.
     */
    public Map<String, String> targetInterceptorMap = new HashMap<>();

    /**
     * Looks in the object cache, then the Class table, then the name table. An instantiation
     * failure in one step falls through to the next, and null is returned when none succeeds.
     */
    private RouterInterceptor getInterceptorByTarget(String target) {
        if (TextUtils.isEmpty(target)) return null;
        // 1. get from memory cache
        if (interceptors.containsKey(target)) {
            return interceptors.get(target);
        }

        // 2. get from clazz map
        if (!clazzMap.isEmpty() && clazzMap.containsKey(target)) {
            try {
                // Needs an accessible no-argument constructor. A class that is not a
                // RouterInterceptor throws ClassCastException, which these catches do not handle.
                RouterInterceptor routerInterceptor = (RouterInterceptor) clazzMap.get(target).newInstance();
                interceptors.put(target, routerInterceptor);
                return routerInterceptor;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        // 3. get from string class map
        try {
            if (!targetInterceptorMap.isEmpty() && targetInterceptorMap.containsKey(target)) {
                RouterInterceptor routerInterceptor = (RouterInterceptor) AppUtils.getClassLoader().loadClass(targetInterceptorMap.get(target)).newInstance();
                interceptors.put(target, routerInterceptor);
                return routerInterceptor;
            }
        } catch (ClassNotFoundException e) {
            // not found
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Config lists targets per interceptor class. It is inverted so each target maps to one class
     * name, and a target listed under two interceptors keeps the class that is put last.
     */
    private void initInterceptors() {
        if(ModuleConfigClazzCache.getInstance().useClassCache()) {
            clazzMap.putAll(ModuleConfigClazzCache.getInstance().getRouteInterceptorMap());
        } else {
            Map<String, List<String>> interceptorMap = ModuleConfigLoader.getInstance().getRouteInterceptors();
            if (interceptorMap != null && !interceptorMap.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : interceptorMap.entrySet()) {
                    try {
                        List<String> targets = entry.getValue();
                        for (String target : targets) {
                            targetInterceptorMap.put(target, entry.getKey());
                        }
                    } catch (Exception ex) {
                        // A bad entry, such as a null target list, is logged and skipped without
                        // stopping the remaining entries.
                        LogUtil.w(TAG, "get routeInterceptor failed: " + entry.getKey(), ex);
                    }
                }
            }
        }
    }

    public UrlBuilder routeByInterceptor(UrlBuilder urlBuilder) {
        RouterInterceptor routerInterceptor = getInterceptorByTarget(urlBuilder.target);
        // The interceptor's return value replaces the builder, so it can change the target, params
        // or request code.
        return routerInterceptor==null? urlBuilder: routerInterceptor.intercept(urlBuilder);
    }

    public static class InstanceHolder {
        private static final RouterInterceptorManager INSTANCE = new RouterInterceptorManager();

        private InstanceHolder() {}
    }

    private RouterInterceptorManager() {
        initInterceptors();
    }

    public static RouterInterceptorManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
