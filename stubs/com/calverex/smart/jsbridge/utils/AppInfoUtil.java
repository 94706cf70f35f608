// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

public class AppInfoUtil {
    public static boolean isDebug() { return false; }
    public static <R> R genAppInfo(Object a0) { return null; }
}
