// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.utils;

public class PreferencesGlobalUtil {
    public static <R> R getBoolean(String a0) { return null; }
    public static <R> R getString(String a0) { return null; }
    public static void set(String a0, String a1) { }
    public static void remove(String a0) { }
}
