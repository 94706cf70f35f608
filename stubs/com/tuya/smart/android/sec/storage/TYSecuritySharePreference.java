// Stand-in for the device SDK's encrypted preferences: plain shared preferences under the given name.
package com.tuya.smart.android.sec.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class TYSecuritySharePreference {
    private final SharedPreferences sp;

    public TYSecuritySharePreference(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) { sp.edit().putInt(key, value).apply(); }
    public int getInt(String key, int def) { return sp.getInt(key, def); }
    public void putString(String key, String value) { sp.edit().putString(key, value).apply(); }
    public String getString(String key, String def) { return sp.getString(key, def); }
    public void putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
    public boolean getBoolean(String key, boolean def) { return sp.getBoolean(key, def); }
    public void remove(String key) { sp.edit().remove(key).apply(); }
}
