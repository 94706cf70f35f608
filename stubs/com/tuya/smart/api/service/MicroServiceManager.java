// Stand-in for the device SDK's service registry: finds this bundle's services by the interface they extend.
package com.tuya.smart.api.service;

import java.util.HashMap;
import java.util.Map;

public final class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();
    /** Interface (abstract service) -> implementation in this bundle. */
    private static final String[][] IMPLS = {
        {"com.tuya.smart.webcontainer_api.WebContainerService", "com.tuya.smart.jsbridge.WebContainerServiceImpl"},
        {"com.tuya.smart.api.service.PageRouteService", "com.tuya.smart.framework.router.PageRouteServiceImpl"},
        {"com.tuya.smart.api.service.SchemeService", "com.tuya.smart.framework.router.SchemeServiceImpl2"},
        {"com.tuya.smart.theme.api.AbsThemeService", "com.tuya.smart.theme.api.ThemeService"},
        {"com.tuya.smart.social.auth.manager.api.AbsSocialAuthManager", "com.tuya.smart.social.auth.manager.api.SocialAuthManagerService"},
    };
    private final Map<String, Object> services = new HashMap<>();

    public static MicroServiceManager getInstance() { return INSTANCE; }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findServiceByInterface(String name) {
        Object service = services.get(name);
        if (service == null) {
            for (String[] pair : IMPLS) {
                if (pair[0].equals(name)) {
                    try {
                        service = Class.forName(pair[1]).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    services.put(name, service);
                }
            }
        }
        return (T) service;
    }
}
