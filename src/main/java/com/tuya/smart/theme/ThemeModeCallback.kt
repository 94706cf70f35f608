/*
 * Applies a night-mode change to the loaded theme. It records the new state, then calls setTheme
 * with a flag chosen by the app's mode setting: false for forced night, the inverse of isNight
 * when following the system, and true otherwise.
 */
package com.tuya.smart.theme

import android.app.Activity
import com.tuya.smart.theme.api.ThemeCallback
import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.util.NightModeUtil

class ThemeModeCallback : ThemeCallback {
    override fun onUiModeChanged(isNight: Boolean) {
        NightModeUtil.updateNightMode(isNight)
        when {
            NightModeUtil.isAppNightYesMode() -> {
                ThemeConfig.setTheme(false)
            }
            NightModeUtil.isAppFollowSystemMode() -> {
                // Example: when the system switches to night, isNight is true, so setTheme gets
                // false, the same as forced night.
                ThemeConfig.setTheme(!isNight)
            }
            else -> {
                ThemeConfig.setTheme(true)
            }
        }
    }

    override fun beforeViewUpdated(activity: Activity, isNight: Boolean) {
        super.beforeViewUpdated(activity, isNight)
    }
}
