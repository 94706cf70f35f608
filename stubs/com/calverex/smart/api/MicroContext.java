// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api;

import android.content.Context;

public class MicroContext {
    public static <R> R getServiceManager() { return null; }
    public static Context getApplication() { return null; }
    public static <R> R findServiceByInterface(String a0) { return null; }
    public static <R> R getLauncherApplicationAgent() { return null; }
}
