// Stand-in for the device SDK's module config loader: reads routes from the app's asset module_config.json
package com.tuya.smart.framework.config;
// ({"pageRoutes": {target: class}, "routeInterceptors": {interceptorClass: [target]}}) when the app ships one.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.api.MicroContext;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModuleConfigLoader {
    private static ModuleConfigLoader instance;
    private final Map<String, PageRouteModel> pageRoutes = new HashMap<>();
    private final Map<String, List<String>> interceptors = new HashMap<>();

    public static synchronized ModuleConfigLoader getInstance() {
        if (instance == null) instance = new ModuleConfigLoader();
        return instance;
    }

    private ModuleConfigLoader() {
        JSONObject config;
        try (InputStream in = MicroContext.getApplication().getAssets().open("module_config.json")) {
            config = JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            return;
        }
        JSONObject routes = config.getJSONObject("pageRoutes");
        if (routes != null) {
            for (String target : routes.keySet()) {
                PageRouteModel model = new PageRouteModel();
                model.name = routes.getString(target);
                pageRoutes.put(target, model);
            }
        }
        JSONObject routeInterceptors = config.getJSONObject("routeInterceptors");
        if (routeInterceptors != null) {
            for (String interceptor : routeInterceptors.keySet()) {
                interceptors.put(interceptor, routeInterceptors.getJSONArray(interceptor).toJavaList(String.class));
            }
        }
    }

    public Map<String, PageRouteModel> getPageRouteMap() { return pageRoutes; }
    public Map<String, List<String>> getRouteInterceptors() { return interceptors; }
}
