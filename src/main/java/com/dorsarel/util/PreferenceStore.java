/*
 * Wraps one named SharedPreferences file with a single editor created up front and reused for
 * every write.
 */
package com.dorsarel.util;

import android.content.SharedPreferences;

import com.dorsarel.app.AppContext;

public class PreferenceStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceStore(String name, int mode) {
        prefs = AppContext.getContext().getSharedPreferences(name, mode);
        editor = prefs.edit();
    }

    /**
     * commit writes synchronously, so the value is stored on disk before this returns; its result
     * is ignored.
     */
    public void saveInt(String key,int data) {
        editor.putInt(key, data);
        editor.commit();
    }
}
