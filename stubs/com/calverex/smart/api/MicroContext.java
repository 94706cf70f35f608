// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api;

import android.app.Application;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.start.LauncherApplicationAgent;

public final class MicroContext {
    private MicroContext() { }

    public static MicroServiceManager getServiceManager() { return MicroServiceManager.getInstance(); }

    public static <T> T findServiceByInterface(String name) { return MicroServiceManager.getInstance().findServiceByInterface(name); }

    public static LauncherApplicationAgent getLauncherApplicationAgent() { return LauncherApplicationAgent.getInstance(); }

    public static Application getApplication() { return LauncherApplicationAgent.getInstance().getApplication(); }
}
