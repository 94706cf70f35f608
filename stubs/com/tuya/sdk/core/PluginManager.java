// Stand-in for the device SDK's plug-in registry: no cloud plug-ins are installed here, so none is found.
package com.tuya.sdk.core;

public final class PluginManager {
    public static <T> T service(Class<T> clazz) { return null; }
}
