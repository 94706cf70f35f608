/*
 * Turns a configuration change into a theme-mode notification, but only when NightModeUtil reports
 * a night-mode change and the app follows the system setting.
 */
package com.tuya.smart.theme

import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.tuya.smart.theme.util.NightModeUtil

class ComponentConfigurationCallbacks : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        val nightModeChanged = NightModeUtil.onConfigurationChanged(newConfig)
        // A false result ignores the change, whatever else changed in the configuration.
        if (nightModeChanged) {
            if (NightModeUtil.isAppFollowSystemMode()) {
                TyThemeInitializer.callUiModeChanged()
            }
        }
    }

    override fun onLowMemory() {
    }
}
