// Stand-in for the device SDK's module context: the running Application and the service registry.
package com.tuya.smart.api;

import android.app.Application;

import com.tuya.smart.api.service.MicroServiceManager;

public final class MicroContext {
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static MicroServiceManager getServiceManager() { return MicroServiceManager.getInstance(); }

    @SuppressWarnings("unchecked")
    public static <T> T findServiceByInterface(String name) {
        return (T) MicroServiceManager.getInstance().findServiceByInterface(name);
    }
}
