package com.brirolin.core.trouble.shooting.logging

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.trouble.shooting.entry.MediaCaptureExporter
import com.tg.appcommon.android.TGLog

object RuntimeLogging {

    /**
     * Holds the last value passed to enableDebugMode.
     */
    var debugMode: Boolean = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Enable Core SDK debug mode.
     */
    @JvmStatic
    fun enableDebugMode(enable : Boolean) {
        TGLog.i("RuntimeLogging_", "[enableDebugMode] enable = $enable")

        debugMode = enable

        TGLog.setDebug(enable)

        val application = GlobalApplicationContext.application()
        if (enable) {
            TGLog.setLogLevel(application, 1)
        } else {
            TGLog.setLogLevel(application, 3)
        }
    }

    /**
     * Upload runtime logs.
     *
     * The result is delivered to [consumer] on the main thread.
     */
    @JvmStatic
    fun upload(consumer: Consumer<Resp<String>>) {
        TGLog.i("RuntimeLogging_", "[upload] ...")

        val context = GlobalApplicationContext.application()

        // Throttle that reads last_upload_time, which defaults to 0. With a stored 1,000,000 and a
        // current 1,090,000, the gap of 90,000 ms is below 120,000 ms and the call is rejected.
        if (UploadFrequentlyControl.ENABLE) {
            val key = "com_brirolin_core_trouble_shooting_logging"
            val prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE)
            val lastUploadTime = prefs.getLong("last_upload_time", 0)
            val currentTime = System.currentTimeMillis()
            val limitUploadInterval = 2 * 60 * 1000

            if (currentTime - lastUploadTime < limitUploadInterval) {
                TGLog.i("RuntimeLogging_", "[upload] too frequently")
                // A rejection also reaches the consumer through the main thread, so callers always
                // get their callback on the same thread.
                val resp = Resp.error<String>(-1, "Too frequently, try again in 2 minutes.")
                notifyOnMainThread(consumer, resp)
                return
            }
        } else {
            TGLog.i("RuntimeLogging_", "[upload] frequently control disabled.")
        }

        // The export runs on the pool thread, and the consumer is reached only through onFinish.
        TGThreadPool.execute {

            val capture = MediaCaptureExporter(GlobalApplicationContext.application())
            capture.setProgressListener(object : MediaCaptureExporter.ProgressListener {
                override fun onStart() {
                    TGLog.i("RuntimeLogging_", "[upload][MediaCaptureExporter][onStart]")
                }

                override fun onUpdate(progress: Int, message: String) {
                }

                override fun onFinish(success: Boolean, message: String) {
                    TGLog.i("RuntimeLogging_", "[upload][MediaCaptureExporter][onFinish] success = $success, message = $message")
                    if (success) {
                        val resp = Resp.success<String>(message)
                        notifyOnMainThread(consumer, resp)
                        return
                    } else {
                        val resp = Resp.error<String>(-1, message)
                        notifyOnMainThread(consumer, resp)
                        return
                    }
                }
            })
            capture.startOrFinish()

            mainHandler.post {
                capture.startOrFinish()
            }
        }
    }

    /**
     * Every result is delivered on the main looper, even one produced on the pool thread.
     */
    private fun notifyOnMainThread(consumer: Consumer<Resp<String>>, resp: Resp<String>) {
        mainHandler.post {
            consumer.accept(resp)
        }
    }
}
