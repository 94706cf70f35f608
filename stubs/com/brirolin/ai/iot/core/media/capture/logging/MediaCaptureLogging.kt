// Stand-in for the IoT SDK's media-capture logger: forwards to the sink that is set.
package com.brirolin.ai.iot.core.media.capture.logging

object MediaCaptureLogging {
    private var impl: Logging? = null

    @JvmStatic
    fun setImpl(logging: Logging?) { impl = logging }

    @JvmStatic fun d(tag: String, message: String) { impl?.d(tag, message) ?: android.util.Log.d(tag, message) }
    @JvmStatic fun e(tag: String, message: String) { impl?.e(tag, message) ?: android.util.Log.e(tag, message) }
    @JvmStatic fun i(tag: String, message: String) { impl?.i(tag, message) ?: android.util.Log.i(tag, message) }
    @JvmStatic fun w(tag: String, message: String) { impl?.w(tag, message) ?: android.util.Log.w(tag, message) }
}
