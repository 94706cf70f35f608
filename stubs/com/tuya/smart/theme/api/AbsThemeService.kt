// Stand-in for the device SDK's theme service: keeps the registered theme listeners.
package com.tuya.smart.theme.api

import com.tuya.smart.api.service.MicroService

abstract class AbsThemeService : MicroService() {
    val themeCallbacks = ArrayList<ThemeCallback>()

    /** Listeners for one activity class, by class name. */
    val activityThemeCallbacks = HashMap<String, ThemeCallback>()

    fun registerThemeCallback(callback: ThemeCallback) {
        if (!themeCallbacks.contains(callback)) themeCallbacks.add(callback)
    }

    fun unregisterThemeCallback(callback: ThemeCallback) {
        themeCallbacks.remove(callback)
    }
}

class ThemeService : AbsThemeService()
