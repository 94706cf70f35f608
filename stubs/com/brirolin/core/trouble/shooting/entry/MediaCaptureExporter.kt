// Stand-in for the IoT SDK's media capture exporter: it toggles capturing, and exporting reports that no capture export is available here.
package com.brirolin.core.trouble.shooting.entry

import android.content.Context

class MediaCaptureExporter(private val context: Context) {
    interface ProgressListener {
        fun onStart()
        fun onUpdate(progress: Int, label: String)
        fun onFinish(success: Boolean, message: String)
    }

    var progressListener: ProgressListener? = null
    var mediaCapturing = false
        private set

    fun setProgressListener(listener: ProgressListener?) { progressListener = listener }

    fun startOrFinish() {
        mediaCapturing = !mediaCapturing
        if (!mediaCapturing) {
            progressListener?.onStart()
            progressListener?.onFinish(false, "media capture export not available")
        }
    }
}
