// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk;

public class ThingSdk {
    public static android.app.Application getApplication() { return application; }
    private static android.app.Application application;
    public static void init(android.app.Application app) { application = app; }
    public static org.greenrobot.eventbus.EventBus getEventBus() { return org.greenrobot.eventbus.EventBus.getDefault(); }
}
