// Stand-in for the device SDK's generated route class cache: none is generated here, so the loader's tables are used.
package com.tuya.smart.framework.config;

import java.util.Collections;
import java.util.Map;

public final class ModuleConfigClazzCache {
    private static final ModuleConfigClazzCache INSTANCE = new ModuleConfigClazzCache();

    public static ModuleConfigClazzCache getInstance() { return INSTANCE; }

    public boolean useClassCache() { return false; }
    public Map<String, RoutePageModel> getPageRouteMap() { return Collections.emptyMap(); }
    public Map<String, Class<?>> getRouteInterceptorMap() { return Collections.emptyMap(); }
}
