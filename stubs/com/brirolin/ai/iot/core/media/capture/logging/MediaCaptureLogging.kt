// Stand-in for the IoT SDK's media-capture logger: forwards to the sink that is set.
package com.brirolin.ai.iot.core.media.capture.logging

object MediaCaptureLogging {
    private var impl: Logging? = null

    @JvmStatic
    fun setImpl(logging: Logging?) { impl = logging }

    @JvmStatic
    fun i(tag: String, message: String) {
        impl?.i(tag, message) ?: android.util.Log.i(tag, message)
    }
}
