// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.android.base.ThingSmartSdk;

import java.util.HashMap;
import java.util.Map;

/** The SDK's key-value store: the app's shared preferences once the SDK has an application, else memory. */
public class PreferencesUtil {
    private static final Map<String, String> MEMORY = new HashMap<>();

    private static SharedPreferences prefs() {
        Application app = ThingSmartSdk.getApplication();
        return app == null ? null : app.getSharedPreferences("thing_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized String getString(String key, String def) {
        SharedPreferences p = prefs();
        if (p != null) return p.getString(key, def);
        return MEMORY.containsKey(key) ? MEMORY.get(key) : def;
    }

    public static String getString(String key) { return getString(key, null); }

    public static synchronized void set(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putString(key, value).apply();
        else MEMORY.put(key, value);
    }

    public static synchronized void remove(String key) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().remove(key).apply();
        else MEMORY.remove(key);
    }
}
