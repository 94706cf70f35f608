/*
 * Runs the theme service's callbacks as each activity is created, so views can adapt before they
 * are built, but only while the app follows the system night mode. Global callbacks run first,
 * then the one keyed by the activity's class name.
 */
package com.tuya.smart.theme

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tuya.smart.theme.util.NightModeUtil

class ActivityThemeLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A fixed app mode returns here, so no callback runs for this activity.
        if (!NightModeUtil.isAppFollowSystemMode()) {
            return
        }
        val callbacks = TyThemeInitializer.themeService?.themeCallbacks
        val nightMode = NightModeUtil.isSystemNightYesMode()
        callbacks?.forEach {
            it.beforeViewUpdated(activity, nightMode)
        }
        val activityName = activity::class.java.name
        // The key is the fully qualified class name, so it must match exactly; a missing key or
        // missing service skips the call.
        val activityCallback = TyThemeInitializer.themeService?.activityThemeCallbacks?.get(activityName)
        activityCallback?.beforeViewUpdated(activity, nightMode)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
