// Stand-in for the device SDK's preferences helper: the app's shared preferences.
package com.tuya.smart.android.base.utils;

import android.content.SharedPreferences;

import com.tuya.smart.api.MicroContext;

public final class PreferencesUtil {
    private static SharedPreferences sp() {
        return MicroContext.getApplication().getSharedPreferences("tuya_preferences", 0);
    }

    public static boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }

    public static void set(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }
}
