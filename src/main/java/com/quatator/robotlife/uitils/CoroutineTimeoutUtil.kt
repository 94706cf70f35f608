/*
 * Runs one device command on a coroutine scope, showing a loading indicator and reporting success,
 * error or timeout back on the main thread. The two activity overloads adapt a
 * DeviceCommandCallback into the core method, using the activity's lifecycleScope. The core method
 * first calls showLoading. It then starts the task on IO and suspends until the task calls back or
 * timeoutMs runs out. The first of these outcomes decides which path closes the loading indicator
 * and which result callback fires.
 */
package com.quatator.robotlife.uitils

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

object CoroutineTimeoutUtil {

    /**
     * Activity/Fragment 扩展（简化延迟关闭参数，使用默认延迟关闭时间）
     * @param activity 你的Activity（MainActivity/他的页面）
     * @param timeoutMs 命令超时时间（毫秒）
     * @param callback 超时/异常回调
     */
    @JvmStatic
    fun executeDeviceCommand(
        activity: AppCompatActivity,
        timeoutMs: Long,
        callback: DeviceCommandCallback
    ) {
        // Omits delayCloseMs, so the core method's default of 3000 ms applies to the error and
        // timeout paths.
        executeDeviceCommand(
            scope = activity.lifecycleScope,
            timeoutMs = timeoutMs,
            showLoading = { callback.showLoading() },
            closeLoading = { callback.closeLoading() },
            resultCallback = callback,
            task = { callback.executeDeviceTask(it) }
        )
    }


    /**
     * Activity/Fragment 扩展（带延迟关闭参数）
     * @param activity 你的Activity（MainActivity/他的页面）
     * @param timeoutMs 命令超时时间（毫秒）
     * @param delayCloseMs 加载框延迟关闭时间（毫秒）
     * @param callback 结果回调
     */
    @JvmStatic
    fun executeDeviceCommand(
        activity: ComponentActivity,
        timeoutMs: Long,
        delayCloseMs: Long,
        callback: DeviceCommandCallback
    ) {
        executeDeviceCommand(
            scope = activity.lifecycleScope,
            timeoutMs = timeoutMs,
            delayCloseMs = delayCloseMs,
            showLoading = { callback.showLoading() },
            closeLoading = { callback.closeLoading() },
            resultCallback = callback,
            task = { callback.executeDeviceTask(it) }
        )
    }

    /**
     * 核心工具方法
     */
    fun executeDeviceCommand(
        scope: CoroutineScope,
        timeoutMs: Long,
        delayCloseMs: Long = 3000L,
        showLoading: () -> Unit,
        closeLoading: () -> Unit,
        resultCallback: DeviceResultCallback,
        task: (DeviceResultCallback) -> Unit
    ) {
        // 1. 显示加载框
        showLoading()

        // 2. 协程处理（超时逻辑）
        scope.launch(Dispatchers.IO) {
            // Returns null if neither callback arrives in time. For example, with timeoutMs 5000
            // and no reply, result is null after 5000 ms, and the timeout error is delivered after
            // a further delayCloseMs.
            val result = withTimeoutOrNull(timeoutMs) {
                suspendCancellableCoroutine { continuation ->
                    task(object : DeviceResultCallback {
                        override fun onSuccess() {
                            // Drops a repeated callback, or one arriving after the timeout has
                            // cancelled the wait. Resuming a continuation a second time would
                            // throw.
                            if (!continuation.isActive) return
                            continuation.resume(true)
                            // 成功后关闭加载框
                            scope.launch(Dispatchers.Main) {
                                // Success closes the loading indicator at once, with no delay.
                                closeLoading()
                                resultCallback.onSuccess()
                            }
                        }

                        override fun onError(code: String?, error: String?) {
                            if (!continuation.isActive) return
                            continuation.resume(false)
                            // 失败后延迟关闭加载框
                            scope.launch(Dispatchers.Main) {
                                // Errors keep the loading indicator visible for delayCloseMs
                                // before closing it and reporting.
                                delay(delayCloseMs)
                                closeLoading()
                                resultCallback.onError(code, error)
                            }
                        }
                    })
                }
            }

            // 超时兜底
            if (result == null) {
                // Switches from the IO coroutine to Main so the UI hooks run on the main thread.
                withContext(Dispatchers.Main) {
                    delay(delayCloseMs)
                    closeLoading()
                    resultCallback.onError(null, "命令超时（${timeoutMs}ms）")
                }
            }
        }

        // 自动处理页面销毁的清理
        scope.coroutineContext[Job]?.invokeOnCompletion { throwable ->
            throwable?.let {
                // Runs only when the scope's own Job completes with a throwable, such as
                // cancellation when the activity is destroyed. Normal completion passes null and
                // is ignored.
                scope.launch(Dispatchers.Main) {
                    closeLoading()
                    resultCallback.onError(null, "命令已取消（页面已关闭）")
                }
            }
        }
    }

    /**
     * Receives the outcome of a command; code and error may be null, as on the timeout path.
     */
    interface DeviceResultCallback {
        fun onSuccess()
        fun onError(code: String?, error: String?)
    }

    /**
     * Bundles the UI hooks and the task runner that the activity overloads forward to the core
     * method.
     */
    interface DeviceCommandCallback : DeviceResultCallback {
        fun showLoading()
        fun closeLoading()
        fun executeDeviceTask(resultCallback: DeviceResultCallback)
    }

}
