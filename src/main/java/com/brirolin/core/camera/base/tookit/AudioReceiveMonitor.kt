/*
 * Measures incoming audio frames for one device and reports their health. Each update() call
 * counts a frame, checks its timestamp against arrival time, and logs and reports the codec on the
 * first frame with a non-zero codec id. After launch(), reportAverageFps runs on the main looper
 * every 12 seconds. Each run turns the shared frameCount and windowStartTime into an average rate,
 * broadcasts and reports it, resets the window, and then calls launch() again. cancel() stops that
 * cycle.
 */
package com.brirolin.core.camera.base.tookit

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.iot.core.data.statistics.MessageCode
import com.brirolin.iot.core.data.statistics.Statistics
import com.tg.appcommon.android.TGLog

class AudioReceiveMonitor(private val deviceId: String) {

    /**
     * Wall-clock arrival time, in milliseconds, of the previous frame; checkTimestamp compares it
     * against the gap between frame timestamps.
     */
    private var lastFrameTime: Long = 0

    /**
     * Timestamp of the previous frame; while it is 0 or less, the next frame skips the gap checks.
     */
    private var lastTimestamp: Long = 0

    /**
     * Stays 0 until the first report tick, which only opens the window, so the first rate is
     * reported about 24 seconds after launch().
     */
    private var windowStartTime: Long = 0

    /**
     * Incremented by update() and cleared by each completed report, so it counts frames in the
     * current window only.
     */
    private var frameCount: Long = 0

    private var codecDetected: Boolean = false

    private var lastResetTime: Long = 0

    private var onMessageCodeCallback: Consumer<MessageCode>? = null

    private val handler: Handler = Handler(Looper.getMainLooper())

    fun getOnMessageCodeCallback(): Consumer<MessageCode>? = onMessageCodeCallback

    fun setOnMessageCodeCallback(callback: Consumer<MessageCode>?) {
        onMessageCodeCallback = callback
    }

    /**
     * Also clears codecDetected, so the first-frame report fires again on the next frame. It
     * leaves frameCount and windowStartTime untouched, so a later launch() continues the same
     * window.
     */
    fun cancel() {
        handler.removeCallbacksAndMessages(null)
        codecDetected = false
        onMessageCodeCallback = null
    }

    /**
     * 每12秒上报一次
     */
    fun launch() {
        // Removing pending messages first means repeated calls restart the 12-second countdown
        // instead of stacking several report loops.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ reportAverageFps(this) }, 12 * 1000L)
    }

    /**
     * Any exception here is swallowed, so a failing log or report never reaches the caller.
     */
    fun update(nCodecId: Int, timestampOfCurrentFrame: Int, dataSize: Int, frameType: Int) {
        try {
            frameCount++
            checkTimestamp(timestampOfCurrentFrame)
            // 首次收到有效编码的音频帧
            if (!codecDetected && nCodecId != 0) {
                codecDetected = true
                TGLog.i("AudioReceiveMonitor_FIRST_AUDIO_FRAME", "initial-frame: time = $timestampOfCurrentFrame")

                // 获取编码格式
                var codecName = "Unknown Codec " + nCodecId.toString(16)
                // The id is narrowed to Short before comparison; an unmatched id keeps the
                // hexadecimal "Unknown Codec" name.
                if (nCodecId.toShort() == MEDIA_CODEC_AUDIO_G711A) {
                    codecName = "G711A"
                }
                if (nCodecId.toShort() == MEDIA_CODEC_AUDIO_AAC) {
                    codecName = "AAC"
                }
                ConsoleEvents.enqueue(
                    ConsoleEvents.Level.INFO,
                    deviceId, "audio-initial-frame", "$dataSize 字节, $codecName"
                )
                Statistics.create(
                    "client_media_monitor",
                    "收到首帧音频"
                ).deviceId(deviceId).ext(
                    codecName +
                            ", " + dataSize + " 字节, " + (if (10 == frameType) "16K 采样率" else "8K 采样率")
                ).enqueue()
            }
            if (System.currentTimeMillis() - lastResetTime > 10000) {
                lastResetTime = System.currentTimeMillis()
            }
        } catch (e: Throwable) {

        }
    }

    private fun checkTimestamp(timestamp: Int) {
        val nowTime = System.currentTimeMillis()
        if (lastTimestamp > 0L) {
            val delayTime = nowTime - lastFrameTime
            var timestampDelta = (timestamp).minus(lastTimestamp)

            if (timestampDelta <= 0L) {
                TGLog.i("AudioReceiveMonitor_WRONG_TS", "$timestamp,$lastTimestamp,$timestampDelta")
            }
            // This treats timestamps as milliseconds. Frames stamped 40 apart that arrive 300 ms
            // apart give 300 - 40 = 260, which is 200 or more and is logged.
            if ((delayTime - timestampDelta) >= 200) {
                TGLog.i("AudioReceiveMonitor_TIMEOUT", "$delayTime,$timestampDelta")
            }
        }
        lastFrameTime = nowTime
        lastTimestamp = timestamp.toLong()
    }

    companion object {
        /**
         * Runs only from the handler that launch() sets up. Its own launch() call at the end keeps
         * the 12-second loop going, even after an exception.
         */
        private fun reportAverageFps(monitor: AudioReceiveMonitor) {
            try {
                if (monitor.windowStartTime > 0L) {
                    val timeSpanSecond = (System.currentTimeMillis() - monitor.windowStartTime) * 1.0 / 1000
                    // If less than a second has passed, nothing is reported and the window keeps
                    // accumulating frames.
                    if (timeSpanSecond >= 1) {
                        // For example, 300 frames over 12.0 seconds gives 25.0 fps, which rounds
                        // to 25.
                        val fps = (monitor.frameCount * 1.0 / timeSpanSecond)
                        var iFPS: Long = Math.round(fps)
                        String.format("%.2f", fps)
                        TGLog.i("AudioReceiveMonitor_FPS", iFPS.toString())
                        // With no frames, fps is exactly 0.0, which also selects the no-data text
                        // and the error callback below.
                        if (monitor.frameCount < 1L) {
                            ConsoleEvents.broadcast(
                                ConsoleEvents.Level.NOTICE,
                                monitor.deviceId, "audio-avg-fps", "未收到任何音频帧"
                            )
                            iFPS = 0L
                        } else {
                            ConsoleEvents.broadcast(
                                ConsoleEvents.Level.INFO,
                                monitor.deviceId, "audio-avg-fps", iFPS.toString()
                            )
                        }
                        monitor.frameCount = 0L
                        monitor.windowStartTime = System.currentTimeMillis()

                        val content: String = if (fps == 0.0) {
                            //noinspection StringBufferReplaceableByString
                            StringBuilder().append("过去").append(timeSpanSecond).append("秒，没收到音频数据！这会导致音频无法播放！")
                                .toString()
                        } else {
                            //noinspection StringBufferReplaceableByString
                            StringBuilder().append("帧率").append(iFPS).append("（参考值是25）")
                                .append(if (iFPS < 12) "，会导致音频播放卡顿。" else "").toString()
                        }

                        // The callback fires only for a window with zero frames; a low but
                        // non-zero rate just adds the stutter remark to the report text.
                        monitor.onMessageCodeCallback?.run {
                            if (fps == 0.0) {
                                accept(MessageCode.ERROR_810001)
                            }
                        }
                        Statistics.create("client_media_monitor", "音频数据统计")
                            .deviceId(monitor.deviceId)
                            .ext(content)
                            .enqueue()
                    }
                }
            } catch (e: Throwable) {
            }
            // On the first tick the window is still unset, so any frames counted before it are
            // discarded and timing starts now.
            if (monitor.windowStartTime == 0L) {
                monitor.frameCount = 0L
                monitor.windowStartTime = System.currentTimeMillis()
            }
            monitor.launch()
        }

        private const val MEDIA_CODEC_AUDIO_G711A: Short = 0x8a

        private const val MEDIA_CODEC_AUDIO_AAC: Short = 0x88
    }

}
