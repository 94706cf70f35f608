// Stand-in for the IoT SDK's lists of key statistic event ids shown by the debugging console.
package com.brirolin.iot.core.data.statistics

object StatisticEvents {
    @JvmField val playKeyEvents: Set<String> = setOf("client_media_control", "p2p_connect", "p2p_video", "p2p_live")
    @JvmField val statsKeyEvents: Set<String> = setOf("client_basic", "render_latency", "stutter_stats")
}
