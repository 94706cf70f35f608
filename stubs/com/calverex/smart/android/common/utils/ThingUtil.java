// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.utils;

import com.calverex.smart.jsbridge.runtime.HybridContext;

public class ThingUtil {
    public static <R> R getSystemApp() { return null; }
    public static <R> R getLang(HybridContext a0) { return null; }
    public static <R> R getCountryCode(Object a0, Object a1) { return null; }
}
