/*
 * Application-level helpers: a pad check and restarting the app through its own launch intent,
 * either at once or after a delay on a timer thread.
 */
package com.tuya.smart.theme.util

import android.content.Intent
import android.os.Process
import com.tuya.smart.api.MicroContext
import com.tuyasmart.stencil.utils.PadUtil
import java.util.Timer
import java.util.TimerTask

object AppUtil {
    @JvmStatic
    fun isPad(): Boolean = PadUtil.isPad()

    fun relaunchApp(isKillProcess: Boolean) {
        val app = MicroContext.getApplication()
        val packageManager = app.packageManager
        // If the package has no launch activity, nothing is restarted and the process is not
        // killed.
        val intent = packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            return
        }
        // Clearing the task means the relaunch starts on a fresh back stack instead of resuming
        // the old activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        app.startActivity(intent)
        if (!isKillProcess) {
            return
        }
        // The new activity is requested before the process is killed, so the restart relies on
        // that pending launch.
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    fun relaunchAppWithDelay(isKillProcess: Boolean, delay: Long) {
        // Each call creates its own Timer, and relaunchApp runs on that timer's thread after delay
        // milliseconds.
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    relaunchApp(isKillProcess)
                }
            },
            delay
        )
    }
}
