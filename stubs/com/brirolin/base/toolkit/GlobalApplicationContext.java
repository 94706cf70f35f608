// Stand-in for the IoT SDK's holder of the application context.
package com.brirolin.base.toolkit;

import android.app.Application;

public final class GlobalApplicationContext {
    private static Application application;

    private GlobalApplicationContext() {}

    public static void setApplication(Application app) { application = app; }

    public static Application application() { return application; }
}
