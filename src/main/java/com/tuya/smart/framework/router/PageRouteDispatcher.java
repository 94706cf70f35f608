/*
 * Maps route targets to page classes and opens them: a target class that is an Activity is started
 * with an Intent, and one that is a Fragment is returned with its arguments set. The single
 * instance fills its tables once in the private constructor, from preloaded classes when the class
 * cache is in use and from class names otherwise. jump2Target and resolvePath then add loaded
 * classes to mLoadedTargetMap. startActivity chooses between a plain start and a start-for-result
 * based on the builder's request code.
 */
package com.tuya.smart.framework.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.framework.config.ModuleConfigClazzCache;
import com.tuya.smart.framework.config.ModuleConfigLoader;
import com.tuya.smart.framework.config.PageRouteModel;
import com.tuya.smart.framework.config.RoutePageModel;
import com.tuya.smart.framework.util.AppUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

class PageRouteDispatcher {
    private static final String TAG = "PageRouteDispatcher";

    /**
     * Route target to class name. Both lookups consult this map first, so a target missing here
     * never resolves.
     */
    private HashMap<String, String> mTargetClassMap = new HashMap<>(40);
    /**
     * Route target to loaded Class, filled at startup from the class cache or on first load; a
     * value can be null when a cache entry carries no class.
     */
    private HashMap<String, Class<?>> mLoadedTargetMap = new HashMap<>(20);

    /**
     * With the class cache, a null class is still stored in mLoadedTargetMap but left out of
     * mTargetClassMap, so that target stays unresolvable. Without the cache only names are stored,
     * and loading waits until a route needs the class.
     */
    private void initRouteRes() {
        if (ModuleConfigClazzCache.getInstance().useClassCache()) {
            Map<String, RoutePageModel> pageRouteMap = ModuleConfigClazzCache.getInstance().getPageRouteMap();
            if (pageRouteMap != null && !pageRouteMap.isEmpty()) {
                for (Map.Entry<String, RoutePageModel> entry : pageRouteMap.entrySet()) {
                    Class<?> clazz = entry.getValue().name;
                    mLoadedTargetMap.put(entry.getKey(), clazz);
                    if (clazz != null) {
                        mTargetClassMap.put(entry.getKey(), clazz.getName());
                    }
                }
            }
        } else {
            Map<String, PageRouteModel> pageRouteMap = ModuleConfigLoader.getInstance().getPageRouteMap();
            if (pageRouteMap != null && !pageRouteMap.isEmpty()) {
                for (Map.Entry<String, PageRouteModel> entry : pageRouteMap.entrySet()) {
                    mTargetClassMap.put(entry.getKey(), entry.getValue().name);
                }
            }
        }
    }

    public Object jump2Target(UrlBuilder builder) {
        String targetClass = mTargetClassMap.get(builder.target);
        // This throw sits outside the try below, so an unknown target reaches the caller as
        // IllegalArgumentException instead of a null result.
        if (targetClass == null) throw new IllegalArgumentException(" no Activity or Fragment be found to resolve this path : " + builder.target);
        try {
            Class clazz;
            // A class that is already loaded is reused; otherwise it is loaded once and cached for
            // later jumps to the same target.
            if(mLoadedTargetMap.get(builder.target) != null) {
                clazz = mLoadedTargetMap.get(builder.target);
            } else {
                clazz = AppUtils.getClassLoader().loadClass(targetClass);
                mLoadedTargetMap.put(builder.target, clazz);
            }
            // The class needs a public no-argument constructor. For an Activity this instance only
            // serves the type check and is not used afterwards, because the Intent names the
            // class.
            Object targetInstance = clazz.getConstructor().newInstance();
            Context context = builder.context;

            if (targetInstance instanceof Activity) {
                Intent intent = new Intent(context, clazz);
                intent.putExtras(builder.params);
                // An Activity started from a non-Activity context, such as the application
                // context, needs FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent, builder);

            } else if (targetInstance instanceof Fragment) {
                Fragment f = (Fragment)targetInstance;
                f.setArguments(builder.params);
                return f;
            }
        } catch (ClassNotFoundException|IllegalAccessException|InstantiationException|NoSuchMethodException|InvocationTargetException e) {
            LogUtil.d(TAG, e.toString());
        }
        // Reached after an Activity start, for a class that is neither Activity nor Fragment, and
        // after a reflection failure, which is only logged.
        return null;
    }

    /**
     * Loads by name on every call, even when the class is already cached, and overwrites the cache
     * entry. Returns null for an unknown target or a class the loader cannot find.
     */
    public Class<?> resolvePath(String path) {
        if (mTargetClassMap.containsKey(path)) {
            try {
                Class targetClass = AppUtils.getClassLoader().loadClass(mTargetClassMap.get(path));
                mLoadedTargetMap.put(path, targetClass);
                return targetClass;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void startActivity(Intent intent, UrlBuilder urlBuilder) {
        // A request code of -1 means no result is wanted. Otherwise a still-live current fragment
        // from the builder receives the result, falling back to the Activity context.
        if (urlBuilder.requestCode != -1) {
            if (urlBuilder.context instanceof Activity) {
                WeakReference<Fragment> fragmentWeakReference = urlBuilder.getCurrentFragment();
                if (fragmentWeakReference != null && fragmentWeakReference.get()!= null) {
                    fragmentWeakReference.get().startActivityForResult(intent, urlBuilder.requestCode, urlBuilder.params);
                    // Clearing the reference makes a later start through the same builder fall
                    // back to the Activity.
                    fragmentWeakReference.clear();
                } else {
                    ActivityCompat.startActivityForResult((Activity) urlBuilder.context,
                            intent, urlBuilder.requestCode, urlBuilder.params);
                }
            } else {
                // A result request from a non-Activity context is only logged; the Activity is not
                // started.
                LogUtil.w(TAG, "!!! startActivityForResult caller context must be Activity");
            }
        } else {
            ContextCompat.startActivity(urlBuilder.context, intent, urlBuilder.params);
        }
    }

    /**
     * INSTANCE is created, and the route tables loaded, on the first getInstance call; JVM class
     * initialization makes this happen once.
     */
    public static class InstanceHolder {
        private static final PageRouteDispatcher INSTANCE = new PageRouteDispatcher();

        private InstanceHolder() {}
    }

    private PageRouteDispatcher() {
        initRouteRes();
    }

    public static PageRouteDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
