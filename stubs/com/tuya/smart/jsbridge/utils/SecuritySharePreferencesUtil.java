// Stand-in for the device SDK's encrypted preferences: plain shared preferences under the given name.
package com.tuya.smart.jsbridge.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SecuritySharePreferencesUtil {
    private final SharedPreferences sp;

    public SecuritySharePreferencesUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String def) { return sp.getString(key, def); }
    public void putStringValue(String key, String value) { sp.edit().putString(key, value).apply(); }
    public long getLongValue(String key, long def) { return sp.getLong(key, def); }
    public void putLongValue(String key, long value) { sp.edit().putLong(key, value).apply(); }
    public void clear() { sp.edit().clear().apply(); }
}
