/*
 * Resolves a class from a module id and a short name in two steps. First it finds the module's
 * router enum by reflection and copies each constant's name and getClassName() into a per-module
 * map. Then it loads the mapped class with Class.forName and keeps it in a per-module LRU cache of
 * ten entries. One shared instance, built with double-checked locking, holds both maps, and
 * loadClass is synchronized over them.
 */
package com.dorsarel.config;

import android.util.LruCache;

import com.dorsarel.service.CommonUtils2;
import com.dorsarel.log.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ClassRegistry {
    public static volatile ClassRegistry instance;
    public Map<ModuleId, Map<String, String>> moduleClassNames = new HashMap<>();
    public Map<ModuleId, LruCache<String, Class>> classCache = new HashMap<>();

    public static ClassRegistry getInstance() {
        if (instance == null) {
            synchronized (ClassRegistry.class) {
                if (instance == null) {
                    instance = new ClassRegistry();
                }
            }
        }
        return instance;
    }

    public synchronized Class loadClass(ModuleId moduleId, String className) {
        Map<String, String> classNames = moduleClassNames.get(moduleId);
        // The module's map is stored before the reflection runs. If the router class is missing or
        // fails, the map stays empty and later calls skip the lookup and return null.
        if (classNames == null) {
            classNames = new HashMap<>();
            moduleClassNames.put(moduleId, classNames);
            // Read the name -> class name pairs from the module's enum
            String routerClassName = CommonUtils2.getRouterClassName(moduleId.name());
            try {
                Logger2.logInfo("Class.forName(" + routerClassName + ")");
                Class<?> routerClass = Class.forName(routerClassName);
                // values() is static, so it is invoked with a null receiver. name() and
                // getClassName() are then called on each constant.
                for (Object enumConstant : ((Object[]) routerClass.getMethod("values").invoke(null))) {
                    classNames.put((String) routerClass.getMethod("name").invoke(enumConstant),
                            (String) routerClass.getMethod("getClassName").invoke(enumConstant)
                    );
                }
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        String actionClassName;
        // A null result here means either that the module has no mapping or that the short name is
        // not in it. Both cases are logged and return null before any class loading.
        if (classNames.size() == 0) {
            Logger2.logDebug("未找到 " + CommonUtils2.getRouterClassName(moduleId.name()));
            actionClassName = null;
        } else {
            actionClassName = classNames.get(className);
            if (actionClassName == null) {
                Logger2.logDebug(moduleId.name() + " 中未找到 " + className);
            }
        }
        Logger2.logObjects("getClass ", actionClassName);
        if (actionClassName == null) {
            return null;
        }
        LruCache<String, Class> cache = classCache.get(moduleId);
        if (cache == null) {
            // Each module gets its own cache of ten classes, keyed by the full class name. When an
            // eleventh class is loaded, the least recently used one is evicted and will be loaded
            // again on its next request.
            cache = new LruCache<>(10);
            classCache.put(moduleId, cache);
        }
        Class clazz = cache.get(actionClassName);
        if (clazz == null) {
            try {
                Logger2.logInfo("forName(" + actionClassName + ")");
                clazz = Class.forName(actionClassName);
                cache.put(actionClassName, clazz);
            } catch (ClassNotFoundException e) {
                Logger2.logDebug("未找到 " + actionClassName);
                e.printStackTrace();
            }
        }
        return clazz;
    }
}
