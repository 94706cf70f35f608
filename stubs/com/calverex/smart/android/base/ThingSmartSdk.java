// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.base;

public class ThingSmartSdk {
    public static <R> R getApplication() { return null; }
    public static <R> R getEventBus() { return null; }
}
