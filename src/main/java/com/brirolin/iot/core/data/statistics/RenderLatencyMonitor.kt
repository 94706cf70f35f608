/*
 * Collects timing and transfer figures for one device's viewing session and sends them as a single
 * statistics event. A caller first sets the connect start, and the later milestone recorders
 * ignore input until then, keeping only the first value that falls after it. Stream counters build
 * up through the record and add methods. reportAndClear then derives play time from the monotonic
 * clock, builds the payload through toMap and enqueues it. Finally it resets every field, so the
 * next session starts fresh with only deviceId kept.
 */
package com.brirolin.iot.core.data.statistics

import android.os.SystemClock
import com.brirolin.base.toolkit.DateUtil
import com.tg.appcommon.android.TGLog
import kotlin.math.max

private const val TAG = "RenderLatencyMonitor"

class RenderLatencyMonitor(
        private val deviceId: String
) {
    /**
     * The milestone times are compared only with each other and passed to the date formatter;
     * connectStartTimeMs gates every other milestone.
     */
    @Volatile private var connectStartTimeMs: Long = 0L
    @Volatile private var networkAssociationTimeMs: Long = 0L
    @Volatile private var authPasswordTimeMs: Long = 0L
    @Volatile private var firstPacketTimeMs: Long = 0L
    @Volatile private var frameRenderingTimeMs: Long = 0L
    @Volatile private var reportRequested: Boolean = false
    @Volatile private var receiveDuration: Long = 0 // 接收时长(秒)
    @Volatile private var durationSeconds: Long = 0
    @Volatile private var playDurationMs: Long = 0L
    @Volatile private var dataBytes: Long = 0L
    @Volatile private var p2pMode: String? = null // p2p通道
    @Volatile private var playType: String? = null // 看播类型
    @Volatile private var bitrate: Int = 0 // 入流码率
    @Volatile private var peerIp: String? = null // 设备IP
    @Volatile private var stutterCount: Int = 0 // 卡顿次数
    @Volatile private var stutterDurationSeconds: Long = 0 // 累积卡顿时长(秒)
    /**
     * These hold SystemClock.elapsedRealtime-style values with -1 for unset, so checks on them
     * test > 0 rather than != 0.
     */
    @Volatile private var frameRenderingElapsedMs: Long = -1
    @Volatile private var videoReceiveStartMs: Long = -1
    @Volatile private var videoReceiveEndMs: Long = -1
    @Volatile private var videoPlayTickMs: Long = -1
    @Volatile private var reportElapsedMs: Long = -1
    /**
     * Appended in call order with no deduplication, then joined into play_code by toMap.
     */
    @Volatile private var p2pStatusCodes: ArrayList<Int> = ArrayList() // P2P 状态码数组

    fun recordConnectStartTimeMs(timeMs: Long) {
        TGLog.d(
                TAG,
                "recordConnectStartTimeMs deviceId=%s timeMs=%d(%s)",
                deviceId,
                timeMs,
                DateUtil.getStrToTimeWithMs(timeMs)
        )
        // The first call wins until reportAndClear, so a retried connect keeps the original start
        // and the milestone deltas stay measured from it.
        if (connectStartTimeMs != 0L) return
        connectStartTimeMs = timeMs
        logTimeline("connectStart")
    }

    /**
     * Returns null when either side is unset, e.g. start 1000 and time 1350 give 350.
     */
    fun elapsedSinceConnectMs(timeMs: Long): Long? {
        if (connectStartTimeMs <= 0L || timeMs <= 0L) return null
        return timeMs - connectStartTimeMs
    }

    /** 记录P2P状态码(用于 Statistics send log) */
    fun recordP2pStatusCode(statusCode: Int) {
        p2pStatusCodes.add(statusCode)
    }

    fun recordNetworkAssociationTimeMs(timeMs: Long) {
        TGLog.d(
                TAG,
                "recordNetworkAssociationTimeMs deviceId=%s timeMs=%d(%s)",
                deviceId,
                timeMs,
                DateUtil.getStrToTimeWithMs(timeMs)
        )
        // Without a start there is nothing to measure from, so the milestone is dropped rather
        // than held for later.
        if (connectStartTimeMs == 0L) return
        // Equal or earlier times are rejected, so every stored milestone delta is positive.
        if (timeMs <= connectStartTimeMs) {
            TGLog
                    .e(
                            TAG,
                            "recordNetworkAssociationTimeMs invalid deviceId=%s connectStartTimeMs=%d(%s) timeMs=%d(%s)",
                            deviceId,
                            connectStartTimeMs,
                            DateUtil.getStrToTimeWithMs(connectStartTimeMs),
                            timeMs,
                            DateUtil.getStrToTimeWithMs(timeMs)
                    )
            return
        }
        // Only the first valid value is kept until reset, and a repeat returns before the timeline
        // is logged; the two milestones below follow the same rule.
        if (networkAssociationTimeMs == 0L) networkAssociationTimeMs = timeMs
        else return
        logTimeline("networkAssociation")
    }

    fun recordAuthPasswordTimeMs(timeMs: Long) {
        TGLog.d(
                TAG,
                "recordAuthPasswordTimeMs deviceId=%s timeMs=%d(%s)",
                deviceId,
                timeMs,
                DateUtil.getStrToTimeWithMs(timeMs)
        )
        if (connectStartTimeMs == 0L) return
        if (timeMs <= connectStartTimeMs) {
            TGLog
                    .e(
                            TAG,
                            "recordAuthPasswordTimeMs invalid deviceId=%s connectStartTimeMs=%d(%s) timeMs=%d(%s)",
                            deviceId,
                            connectStartTimeMs,
                            DateUtil.getStrToTimeWithMs(connectStartTimeMs),
                            timeMs,
                            DateUtil.getStrToTimeWithMs(timeMs)
                    )
            return
        }
        if (authPasswordTimeMs == 0L) authPasswordTimeMs = timeMs
        else return
        logTimeline("authPassword")
    }

    fun recordFirstPacketTimeMs(timeMs: Long) {
        TGLog.d(
                TAG,
                "recordFirstPacketTimeMs deviceId=%s timeMs=%d(%s)",
                deviceId,
                timeMs,
                DateUtil.getStrToTimeWithMs(timeMs)
        )
        if (connectStartTimeMs == 0L) return
        if (timeMs <= connectStartTimeMs) {
            TGLog
                    .e(
                            TAG,
                            "recordFirstPacketTimeMs invalid deviceId=%s connectStartTimeMs=%d(%s) timeMs=%d(%s)",
                            deviceId,
                            connectStartTimeMs,
                            DateUtil.getStrToTimeWithMs(connectStartTimeMs),
                            timeMs,
                            DateUtil.getStrToTimeWithMs(timeMs)
                    )
            return
        }
        if (firstPacketTimeMs == 0L) firstPacketTimeMs = timeMs else return
        logTimeline("firstPacket")
    }

    fun recordFrameRenderingTimeMs(timeMs: Long) {
        TGLog.d(
                TAG,
                "recordFrameRenderingTimeMs deviceId=%s timeMs=%d(%s)",
                deviceId,
                timeMs,
                DateUtil.getStrToTimeWithMs(timeMs)
        )
        // Unlike the other milestones, rendering is recorded even with no connect start, and it is
        // compared with the start only when one exists.
        if (connectStartTimeMs > 0L && timeMs <= connectStartTimeMs) {
            TGLog
                    .e(
                            TAG,
                            "recordFrameRenderingTimeMs invalid deviceId=%s connectStartTimeMs=%d(%s) timeMs=%d(%s)",
                            deviceId,
                            connectStartTimeMs,
                            DateUtil.getStrToTimeWithMs(connectStartTimeMs),
                            timeMs,
                            DateUtil.getStrToTimeWithMs(timeMs)
                    )
            return
        }
        if (frameRenderingTimeMs == 0L) {
            frameRenderingTimeMs = timeMs
            // This monotonic capture is what reportAndClear measures play duration from first.
            frameRenderingElapsedMs = SystemClock.elapsedRealtime()
        } else return
        logTimeline("frameRendering")
    }

    fun recordRenderStatus(status: Boolean) {
        // 使用 receive_duration > 0 判断成功，无需单独记录 status
    }

    /** 记录总接收字节数（取最大值） */
    fun recordTotalVideoDataBytes(totalBytes: Long) {
        if (totalBytes <= 0L) return
        // Keeps the largest total seen; because addVideoDataBytes adds into the same field, a
        // total below the accumulated sum is ignored.
        dataBytes = max(dataBytes, totalBytes)
    }

    /** 记录视频接收结束时间（单调时钟） */
    fun recordVideoReceiveEnd(elapsedRealtimeMs: Long) {
        if (elapsedRealtimeMs <= 0L) return
        // The end only moves forward, and the duration is truncated to whole seconds, e.g. start
        // 5000 and end 12800 give 7. It is recomputed only here, so an end that arrives before the
        // start counts at the next end call.
        videoReceiveEndMs = max(videoReceiveEndMs, elapsedRealtimeMs)
        if (videoReceiveStartMs > 0L && videoReceiveEndMs > videoReceiveStartMs) {
            receiveDuration = max(receiveDuration, (videoReceiveEndMs - videoReceiveStartMs) / 1000)
        }
    }

    /** 记录卡顿次数与累积卡顿时长 */
    fun recordStutterStats(count: Int, durationSeconds: Long) {
        // Overwrites rather than adds, so callers pass running totals.
        stutterCount = count
        stutterDurationSeconds = durationSeconds
    }

    /** 记录P2P通道、设备IP */
    fun recordConnectInfo(p2pMode: String, ip: String) {
        this.peerIp = ip
        this.p2pMode = p2pMode
    }

    /** 记录看播类型（首次非空写入） */
    fun recordPlayType(playType: String) {
        // An empty string stored here still counts as unset, so the next call replaces it.
        if (this.playType.isNullOrEmpty()) {
            this.playType = playType
        }
    }

    /** 记录入流码率（取最大值） */
    fun recordBitrate(bitrate: Int) {
        // Bitrate samples that arrive before a play type is known are discarded.
        if (playType.isNullOrEmpty()) return
        if (bitrate <= 0) return
        this.bitrate = max(this.bitrate, bitrate)
    }

    /** 记录视频接收开始时间（首次非零写入） */
    fun recordVideoReceiveStart(elapsedRealtimeMs: Long) {
        if (elapsedRealtimeMs <= 0L) return
        if (videoReceiveStartMs > 0L) return
        videoReceiveStartMs = elapsedRealtimeMs
    }

    /** 记录播放开始时间戳（首次写入） */
    fun recordVideoPlayTick(elapsedRealtimeMs: Long) {
        // The check looks at the stored value, so a non-positive argument is stored but leaves the
        // slot open for the next call.
        if (videoPlayTickMs <= 0L) {
            videoPlayTickMs = elapsedRealtimeMs
        }
    }

    fun addVideoDataBytes(deltaBytes: Long) {
        if (deltaBytes <= 0L) return
        dataBytes += deltaBytes
    }

    fun hasTransferStats(): Boolean = receiveDuration > 0L

    /**
     * False only when a frame has rendered but no receive duration has been derived yet.
     */
    fun shouldReportNow(): Boolean = (frameRenderingTimeMs <= 0L || hasTransferStats())

    fun requestReport() {
        reportRequested = true
    }

    fun isReportRequested(): Boolean = reportRequested

    fun reportAndClear() {
        // Nothing has started since the last reset, so no event is sent and no field is cleared.
        if (connectStartTimeMs == 0L) return
        reportElapsedMs = SystemClock.elapsedRealtime()
        // Prefers the rendering capture over the play tick, e.g. rendering at 100000 and report at
        // 163500 give 63500 ms and a duration of 63 s.
        val playDurationElapsedMs =
                if (frameRenderingElapsedMs > 0L) reportElapsedMs - frameRenderingElapsedMs
                else if (videoPlayTickMs > 0L) reportElapsedMs - videoPlayTickMs else 0L
        if (playDurationElapsedMs > 0L) {
            playDurationMs = playDurationElapsedMs
            durationSeconds = playDurationMs / 1000
        }
        // Falls back to play time when no receive duration was derived, which also makes the
        // reported status true.
        if (receiveDuration <= 0L && durationSeconds > 0L) receiveDuration = durationSeconds
        TGLog.d(TAG, "reportAndClear deviceId=%s", deviceId)
        // toMap writes back frame rendering and stutter duration, so the payload reflects those
        // adjustments.
        val payload = toMap() ?: return
        TGLog.i(
                TAG,
                "report payload deviceId=%s %s",
                deviceId,
                mapToLogString(payload)
        )
        val builder = Statistics.create("client_media_player", "APP出图统计")
        // The uuid entry goes to the builder's deviceId call, and every other key becomes a param
        // with its value unchanged.
        payload.forEach { (key, value) ->
            if (key == "uuid") builder.deviceId(value.toString()) else builder.param(key, value)
        }
        builder.enqueue()
        // clear
        connectStartTimeMs = 0L
        networkAssociationTimeMs = 0L
        authPasswordTimeMs = 0L
        firstPacketTimeMs = 0L
        frameRenderingTimeMs = 0L
        frameRenderingElapsedMs = -1
        reportRequested = false
        receiveDuration = 0L
        videoReceiveStartMs = -1
        videoReceiveEndMs = -1
        durationSeconds = 0L
        playDurationMs = 0L
        videoPlayTickMs = -1
        reportElapsedMs = -1
        dataBytes = 0L
        p2pMode = null
        playType = null
        bitrate = 0
        peerIp = null
        stutterCount = 0
        stutterDurationSeconds = 0L
        p2pStatusCodes.clear()
    }

    /**
     * Sorted by key for stable log output, while the payload itself keeps insertion order.
     */
    private fun mapToLogString(map: Map<String, Any>): String =
            map.entries.sortedBy { it.key }.joinToString(", ") { "${it.key}=${it.value}" }

    /**
     * Logs all milestones each time one is first recorded; an unset one prints as 0 with delta
     * "-".
     */
    private fun logTimeline(event: String) {
        val connectStart = formatTimeMs(connectStartTimeMs)
        val assoc = formatTimeMs(networkAssociationTimeMs)
        val assocDelta = elapsedSinceConnectMs(networkAssociationTimeMs)?.toString() ?: "-"
        val auth = formatTimeMs(authPasswordTimeMs)
        val authDelta = elapsedSinceConnectMs(authPasswordTimeMs)?.toString() ?: "-"
        val first = formatTimeMs(firstPacketTimeMs)
        val firstDelta = elapsedSinceConnectMs(firstPacketTimeMs)?.toString() ?: "-"
        val render = formatTimeMs(frameRenderingTimeMs)
        val renderDelta = elapsedSinceConnectMs(frameRenderingTimeMs)?.toString() ?: "-"

        TGLog
                .d(
                        TAG,
                        "timeline(%s) deviceId=%s connectStart=%s assoc=%s(+%s) auth=%s(+%s) first=%s(+%s) render=%s(+%s)",
                        event,
                        deviceId,
                        connectStart,
                        assoc,
                        assocDelta,
                        auth,
                        authDelta,
                        first,
                        firstDelta,
                        render,
                        renderDelta
                )
    }

    /**
     * Builds the payload in insertion order but also writes two fields back, so calling it changes
     * what later calls and shouldReportNow see.
     */
    fun toMap(): Map<String, Any>? {
        val map = LinkedHashMap<String, Any>()
        map["uuid"] = deviceId
        map["start_time"] = connectStartTimeMs
        map["duration"] = durationSeconds
        map["receive_duration"] = receiveDuration
        map["play_duration_ms"] = playDurationMs
        map["data_bytes"] = dataBytes
        map["p2p_mode"] = p2pMode ?: ""
        map["type"] = playType ?: ""
        map["bitrate"] = bitrate
        map["network_association_time"] = networkAssociationTimeMs
        map["auth_password_time"] = authPasswordTimeMs
        map["first_packet_time"] = firstPacketTimeMs
        // With no rendering recorded, the first packet time is used, e.g. a first packet at 1500
        // makes frame_rendering_time 1500.
        if (frameRenderingTimeMs == 0L && firstPacketTimeMs > 0L) {
            frameRenderingTimeMs = firstPacketTimeMs
        }
        map["frame_rendering_time"] = frameRenderingTimeMs
        map["status"] = receiveDuration > 0L
        // E.g. codes 3 then 7 give "3,7", and no codes give an empty string.
        map["play_code"] = if (p2pStatusCodes.isNotEmpty()) p2pStatusCodes.joinToString(",") else ""
        map["stutter_count"] = stutterCount
        // A leftover duration with a zero count is cleared so the two figures agree.
        if (stutterCount == 0) {
            stutterDurationSeconds = 0L
        }
        map["stutter_duration"] = stutterDurationSeconds
        map["peer_ip"] = peerIp ?: ""
        return map
    }

    companion object {
        private fun formatTimeMs(timeMs: Long): String {
            // Non-positive values print as a plain 0 without the date part.
            if (timeMs <= 0L) return "0"
            return "$timeMs(" + DateUtil.getStrToTimeWithMs(timeMs) + ")"
        }
    }
}
