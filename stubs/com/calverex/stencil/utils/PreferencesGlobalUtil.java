// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.utils;

public class PreferencesGlobalUtil {
    public static void set(String k, Object v) { VALUES.put(k, v); }
    private static final java.util.Map<String, Object> VALUES = new java.util.concurrent.ConcurrentHashMap<>();
    public static boolean getBoolean(String k) { return Boolean.TRUE.equals(VALUES.get(k)); }
    public static String getString(String k) { Object v = VALUES.get(k); return v == null ? null : String.valueOf(v); }
    public static void remove(String k) { VALUES.remove(k); }
}
