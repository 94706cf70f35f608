// Stand-in for the IoT SDK's registry of render latency monitors, one per device.
package com.brirolin.iot.core.data.statistics

import java.util.concurrent.ConcurrentHashMap

object RenderLatencyMonitorManager {
    private val monitors = ConcurrentHashMap<String, RenderLatencyMonitor>()

    private fun of(deviceId: String) = monitors.getOrPut(deviceId) { RenderLatencyMonitor(deviceId) }

    @JvmStatic fun recordConnectStartTimeMs(deviceId: String, timeMs: Long) = of(deviceId).recordConnectStartTimeMs(timeMs)
    @JvmStatic fun recordNetworkAssociationTimeMs(deviceId: String, timeMs: Long) = of(deviceId).recordNetworkAssociationTimeMs(timeMs)
    @JvmStatic fun recordAuthPasswordTimeMs(deviceId: String, timeMs: Long) = of(deviceId).recordAuthPasswordTimeMs(timeMs)
    @JvmStatic fun recordFrameRenderingTimeMs(deviceId: String, timeMs: Long) = of(deviceId).recordFrameRenderingTimeMs(timeMs)
    @JvmStatic fun recordVideoPlayTickElapsedMs(deviceId: String, elapsedRealtimeMs: Long) = of(deviceId).recordVideoPlayTick(elapsedRealtimeMs)
    @JvmStatic fun recordStutterStats(deviceId: String, count: Int, durationMs: Long) = of(deviceId).recordStutterStats(count, durationMs / 1000)
    @JvmStatic fun recordConnectInfo(deviceId: String, mode: String?, ip: String?) = of(deviceId).recordConnectInfo(mode ?: "", ip ?: "")

    @JvmStatic
    fun reportAndClear(deviceId: String) {
        monitors.remove(deviceId)?.reportAndClear()
    }
}
