// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.service;

import java.util.HashMap;
import java.util.Map;

/** Services by interface name; only those the app registers are found. */
public class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();
    private final Map<String, Object> services = new HashMap<>();

    public static MicroServiceManager getInstance() { return INSTANCE; }

    public void registerService(String name, Object service) { services.put(name, service); }

    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String name) { return (T) services.get(name); }
}
