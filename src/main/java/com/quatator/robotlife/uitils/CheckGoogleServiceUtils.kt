/*
 * Checks whether Google Play services are available for an activity and, when the problem is one
 * the user can resolve, asks the library to prompt for a fix. Every public method first checks
 * that the activity is neither finishing nor destroyed. checkGooglePlayServices also requires the
 * lifecycle to be at least STARTED, so no prompt is requested on a dead or background screen.
 */
package com.quatator.robotlife.uitils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * @title 检查谷歌服务版本工具类
 */
object CheckGoogleServiceUtils {

    private const val TAG = "CheckGoogleService"

    /**
     * Failures from the resolution task are printed only while the activity is still alive;
     * otherwise they are dropped.
     */
    private fun logException(activity: FragmentActivity, e: Exception) {
        if (!activity.isFinishing && !activity.isDestroyed) { // 检查 Activity 状态
            // 记录日志
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun checkGooglePlayServices(activity: FragmentActivity) {
        if (activity.isFinishing || activity.isDestroyed || !activity.lifecycle.currentState.isAtLeast(
                Lifecycle.State.STARTED
            )
        ) {
            return  // Activity 已销毁或未处于有效状态
        }
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(activity)
        // SUCCESS and errors the user cannot resolve both skip the prompt.
        if (result != ConnectionResult.SUCCESS && googleAPI.isUserResolvableError(result)) {
            // 避免调用 makeGooglePlayServicesAvailable 在无效的状态
            googleAPI.makeGooglePlayServicesAvailable(activity)
                .addOnFailureListener { e -> logException(activity, e) }
        }
    }

    @JvmStatic
    fun getGooglePlayServiceCode(activity: Activity): Int {
        // A finishing or destroyed activity yields SERVICE_INVALID instead of the real status, so
        // callers cannot tell it apart from a genuinely invalid install.
        return if (activity.isFinishing || activity.isDestroyed) {
            // Activity 已结束，返回无效状态
            ConnectionResult.SERVICE_INVALID
        } else {
            val googleAPI = GoogleApiAvailability.getInstance()
            googleAPI.isGooglePlayServicesAvailable(activity)
        }
    }

    @JvmStatic
    fun isGooglePlayServiceAvailable(activity: Activity): Boolean {
        if (activity.isFinishing || activity.isDestroyed) {
            // Activity 已结束，返回不可用状态
            return false
        }
        val googleAPI = GoogleApiAvailability.getInstance()
        return googleAPI.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
    }
}
