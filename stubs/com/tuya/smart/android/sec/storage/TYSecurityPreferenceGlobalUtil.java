// Stand-in for the device SDK's global encrypted preferences: plain shared preferences.
package com.tuya.smart.android.sec.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.api.MicroContext;

public final class TYSecurityPreferenceGlobalUtil {
    private static SharedPreferences sp() {
        return MicroContext.getApplication().getSharedPreferences("ty_security_global", Context.MODE_PRIVATE);
    }

    public static void set(String key, long value) { sp().edit().putLong(key, value).apply(); }
    public static void set(String key, int value) { sp().edit().putInt(key, value).apply(); }
    public static void set(String key, String value) { sp().edit().putString(key, value).apply(); }
    public static long getLong(String key) { return sp().getLong(key, 0L); }
    public static int getInt(String key) { return sp().getInt(key, 0); }
    public static String getString(String key) { return sp().getString(key, null); }
    public static void remove(String key) { sp().edit().remove(key).apply(); }
}
