// Stand-in for the IoT SDK's render delay statistic: the delay of the last rendered frame behind now.
package com.brirolin.core.buffering

object VideoRenderDelayStatistic {
    private var lastRenderedFrameTimestamp: Long = 0

    @JvmStatic
    fun setLastRenderedFrameTimestamp(timestampMs: Long) { lastRenderedFrameTimestamp = timestampMs }

    @JvmStatic
    fun calculate(): Double =
        if (lastRenderedFrameTimestamp <= 0) 0.0 else (System.currentTimeMillis() - lastRenderedFrameTimestamp).toDouble()
}
