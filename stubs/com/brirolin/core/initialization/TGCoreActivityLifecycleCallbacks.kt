// Stand-in for the IoT SDK's activity tracker: keeps the resumed activity.
package com.brirolin.core.initialization

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class TGCoreActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    companion object {
        @JvmStatic var current: WeakReference<Activity>? = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) { current = WeakReference(activity) }
    override fun onActivityPaused(activity: Activity) { if (current?.get() === activity) current = null }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
