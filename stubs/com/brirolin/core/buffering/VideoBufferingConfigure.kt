// Stand-in for the IoT SDK's video buffering settings holder.
package com.brirolin.core.buffering

object VideoBufferingConfigure {
    @JvmStatic var mode: BufferMode = BufferMode.FIXED
    @JvmStatic var threshold: Long = 300L
    @JvmStatic var offOnStartThreshold: Long = -1L
    @JvmStatic var enableDynamicFrameInterval: Boolean = false
}
