// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.core;

public class PluginManager {
    public static <T> T service(Class<T> type) { return com.calverex.smart.api.MicroContext.findServiceByInterface(type.getName()); }
}
