/*
 * Tracks outgoing audio for one device. start() resets the counters and arms a 10-second watchdog.
 * Each onAudioSend() logs the first send once, adds to the count and byte totals, and pushes the
 * watchdog back. stop() logs the totals and clears everything. Calls made before start() or after
 * stop() are ignored, because running is false.
 */
package com.brirolin.core.camera.base.tookit

import android.os.Handler
import android.os.Looper
import com.brirolin.core.buffering.StringLogHelper
import com.tg.appcommon.android.TGLog

class AudioSendMonitor(
    deviceId: String?,
    tag: String?
) {

    private val deviceId: String = deviceId ?: "null"

    private val tag: String = tag ?: "AudioSendMonitor"

    private var running = false

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posted on the main looper 10 seconds after start() or after the latest send. It re-posts
     * itself only while sending stays silent, so it logs every 10 seconds until a send or stop().
     */
    private val timeoutRunnable = object : Runnable {
        override fun run() {
            if (!running) {
                return
            }

            val last = lastSendTime
            // If nothing has been sent since start(), it returns without re-posting, so a stream
            // that never sends produces no silence warning.
            if (last <= 0L) {
                return
            }

            val elapsed = System.currentTimeMillis() - last
            // Because every send pushes this runnable back by 10 seconds, it normally runs at
            // least 10 seconds after the last send.
            if (elapsed >= 10_000L) {
                TGLog.i(
                    tag,
                    "$deviceId [AudioSendMonitor] 超过10秒未发送音频数据，已持续 ${elapsed / 1000} 秒"
                )

                handler.postDelayed(this, 10_000L)
            }
        }
    }

    private var startTime: Long = 0L

    private var firstSendLogged: Boolean = false

    private var sendCount: Long = 0L

    private var lastSendTime: Long = 0L

    private var pcmBytes: Long = 0L

    private var encodedBytes: Long = 0L

    /**
     * lastSendTime is not cleared here; it is 0 only if stop() ran before, so a repeated start()
     * keeps the older send time.
     */
    fun start() {
        StringLogHelper.appendTwoStringsAndLog(StringBuilder(), deviceId, " [AudioSendMonitor] start", tag)

        running = true
        startTime = System.currentTimeMillis()
        firstSendLogged = false
        sendCount = 0L
        pcmBytes = 0L
        encodedBytes = 0L

        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, 10_000L)
    }

    fun onAudioSend(audioFlag: Int, pcmSize: Int, encodedSize: Int) {
        if (!running) {
            return
        }

        if (!firstSendLogged) {
            firstSendLogged = true

            // Audio flag 2 is labelled 8k and 10 is labelled 16k; any other value is logged as
            // unknown with the raw number.
            val rate = when (audioFlag) {
                2 -> "8k"
                10 -> "16k"
                else -> "unknown($audioFlag)"
            }

            val cost = if (startTime > 0L) {
                System.currentTimeMillis() - startTime
            } else {
                -1L
            }
            if (cost >= 0) {
                TGLog.i(
                    tag,
                    buildString {
                        append(deviceId)
                        append(" [AudioSendMonitor] first onAudioSend, sampleRate=")
                        append(rate)
                        append(", pcmSize=")
                        append(pcmSize)
                        append(", encodedSize=")
                        append(encodedSize)
                        append(", cost=")
                        append(cost)
                        append("ms")
                    }
                )
            } else {
                TGLog.i(
                    tag,
                    buildString {
                        append(deviceId)
                        append(" [AudioSendMonitor] first onAudioSend, sampleRate=")
                        append(rate)
                        append(", pcmSize=")
                        append(pcmSize)
                        append(", encodedSize=")
                        append(encodedSize)
                    }
                )
            }
        }

        sendCount++
        pcmBytes += pcmSize.toLong()
        encodedBytes += encodedSize.toLong()
        lastSendTime = System.currentTimeMillis()

        // Replacing the pending watchdog restarts the 10-second silence window from this send.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, 10_000L)
    }

    /**
     * Logs the totals before zeroing them; removing the runnable and clearing running both stop
     * any further warnings.
     */
    fun stop() {
        TGLog.i(
            tag,
            "$deviceId [AudioSendMonitor] stop, totalCount=$sendCount, pcmBytes=$pcmBytes, encodedBytes=$encodedBytes"
        )

        running = false
        startTime = 0L
        lastSendTime = 0L
        firstSendLogged = false
        sendCount = 0L
        pcmBytes = 0L
        encodedBytes = 0L

        handler.removeCallbacks(timeoutRunnable)
    }
}
