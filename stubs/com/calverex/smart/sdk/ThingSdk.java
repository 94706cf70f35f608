// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk;

public class ThingSdk {
    public static <R> R getEventBus() { return null; }
    public static android.app.Application getApplication() { return application; }
    private static android.app.Application application;
    public static void init(android.app.Application app) { application = app; }
}
