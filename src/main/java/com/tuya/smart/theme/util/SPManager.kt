/*
 * Stores theme settings in the global secure preference store: integers such as the night mode,
 * and a preview theme string under a fixed key.
 */
package com.tuya.smart.theme.util

import android.content.Context
import com.tuya.smart.android.sec.storage.TYSecurityPreferenceGlobalUtil
import com.tuya.smart.android.sec.storage.TYSecuritySharePreference

object SPManager {

    private fun getNightModeSp(context: Context): TYSecuritySharePreference = TYSecuritySharePreference(context, "ty_theme_night_mode")
    
    private const val PREVIEW_THEME = "iot_preview_theme_cofig"

    /**
     * The context argument is not used here; the value goes into the global store.
     */
    fun putInt(context: Context, key: String, value: Int) {
        TYSecurityPreferenceGlobalUtil.set(key, value)
    }

    fun getInt(context: Context, key: String, defaultValue: Int) : Int {
        val value = TYSecurityPreferenceGlobalUtil.getInt(key)
        // A stored 0 can't be told apart from a missing key, so both return defaultValue.
        return if (value == 0) {
            defaultValue
        } else {
            value
        }
    }

    fun savePreviewTheme(previewTheme: String){
        TYSecurityPreferenceGlobalUtil.set(PREVIEW_THEME, previewTheme)
    }

    fun getPreviewTheme(): String {
        return TYSecurityPreferenceGlobalUtil.getString(PREVIEW_THEME)
    }

    /**
     * Removes the preview theme entry from the global store.
     */
    fun rmPreviewTheme() {
        TYSecurityPreferenceGlobalUtil.remove(PREVIEW_THEME)
    }
}
