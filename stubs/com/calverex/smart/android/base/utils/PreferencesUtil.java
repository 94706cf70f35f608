// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.base.utils;

public class PreferencesUtil {
    public static <R> R getString(String a0, String a1) { return null; }
    public static void set(String a0, String a1) { }
    public static void remove(String a0) { }
    public static <R> R getString(String a0) { return null; }
}
