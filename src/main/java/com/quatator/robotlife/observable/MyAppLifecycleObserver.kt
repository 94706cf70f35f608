/*
 * Reports lifecycle changes of the owner it is registered with. Each callback writes a line
 * through LogUploadUtils. onStart and onStop also post the strings app_status_foreground and
 * app_status_background on the default EventBus through EventBusHelper, so subscribers learn when
 * the app enters or leaves the foreground.
 */
package com.quatator.robotlife.observable

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.helper.EventBusHelper
import org.greenrobot.eventbus.EventBus

class MyAppLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // 应用进程创建
        LogUploadUtils.d("AppStatus   应用进程创建，ON_CREATE")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUploadUtils.d("AppStatus   ON_DESTROY - 通常不会被调用")
    }

    override fun onPause(owner: LifecycleOwner) {
        // 应用即将进入后台
        LogUploadUtils.d("AppStatus   应用即将进入后台，ON_PAUSE")
    }

    override fun onResume(owner: LifecycleOwner) {
        // 应用完全进入前台（可交互）
        LogUploadUtils.d("AppStatus   应用完全进入前台（可交互），ON_RESUME")
    }

    override fun onStart(owner: LifecycleOwner) {
        // 应用进入前台（可能不可交互）
        LogUploadUtils.d("AppStatus   应用进入前台（可能不可交互），ON_START")
        EventBusHelper.postEvent("app_status_foreground", EventBus.getDefault())

    }

    override fun onStop(owner: LifecycleOwner) {
        // 应用进入后台
        LogUploadUtils.d("AppStatus   应用进入后台，ON_STOP")
        // Only start and stop post events; pause, resume, create and destroy are only logged.
        EventBusHelper.postEvent("app_status_background", EventBus.getDefault())

    }
}
