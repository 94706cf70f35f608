/*
 * Shows a toast and cancels it on the main dispatcher after delayTime milliseconds, which defaults
 * to 2000.
 */
package com.quatator.robotlife.uitils

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CustomToast {

    /**
     * Holds only the most recent cancel task. A new call cancels it, so the earlier toast is left
     * to its own duration.
     */
    private var currentToastJob: Job? = null

    @JvmStatic
    fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT,delayTime:Long = 2000) {
        // 先显示 Toast
        val toast = Toast.makeText(context, message, duration)
        toast.show()

        // 取消之前的取消任务（如果有）
        currentToastJob?.cancel()

        // 启动协程，在指定时间后取消 Toast
        currentToastJob = CoroutineScope(Dispatchers.Main).launch {
            delay(delayTime)
            // 在主线程取消 Toast
            toast.cancel()
        }
    }
}
