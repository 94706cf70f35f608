// Stand-in for the device SDK's theme change listener.
package com.tuya.smart.theme.api

import android.app.Activity

interface ThemeCallback {
    fun onUiModeChanged(isDark: Boolean)
    fun beforeViewUpdated(activity: Activity, isDark: Boolean) {}
}
