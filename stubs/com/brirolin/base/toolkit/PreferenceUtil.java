// Stand-in for the IoT SDK's shared-preferences helper.
package com.brirolin.base.toolkit;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtil {
    private static final String FILE = "tg_sdk_prefs";

    private PreferenceUtil() {}

    private static SharedPreferences sp(Context c) { return c.getSharedPreferences(FILE, Context.MODE_PRIVATE); }

    public static String getString(Context c, String key) { return sp(c).getString(key, ""); }
    public static String getString(Context c, String key, String def) { return sp(c).getString(key, def); }
    public static void setString(Context c, String key, String value) { sp(c).edit().putString(key, value).apply(); }
    public static void setStringCommit(Context c, String key, String value) { sp(c).edit().putString(key, value).commit(); }
    public static boolean getBoolean(Context c, String key, boolean def) { return sp(c).getBoolean(key, def); }
    public static void setBoolean(Context c, String key, boolean value) { sp(c).edit().putBoolean(key, value).apply(); }
}
