/*
 * Watches one device's incoming video stream and reports frame rate, bitrate, sequence gaps,
 * timestamp jitter, key-frame spacing and first-frame latency through TGLog, ConsoleEvents and
 * Statistics. The caller feeds update once per received frame, and update adds to both the
 * per-window counters and the running totals. launch posts reportFps to the main looper after 10
 * s, and reportFps calls launch again, so one launch starts a repeating 10-second report cycle
 * that keeps going until cancel removes the pending callback. reportFps resets the window
 * counters, while avgFps and avgBitrate read the totals, which only cancel clears.
 */
package com.brirolin.core.camera.base.tookit

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.asTime
import com.brirolin.iot.core.data.statistics.MessageCode
import com.brirolin.iot.core.data.statistics.Statistics
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames

/**
 * deviceId tags every log, console event and statistics record this monitor produces.
 */
class VideoReceiveMonitor(private val deviceId: String) {
    /**
     * Makes the first-frame report happen once per session; cancel sets it back to false.
     */
    private var firstKeyFrameReceived = false
    private var fpsWindowStart: Long = 0
    private var lastPeriodicCheckTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stream timestamp of the previous AVC/HEVC key frame; 0 means none has been seen yet, so no
     * interval is checked.
     */
    private var lastKeyFrameTimestamp = 0
    /**
     * windowFrameCount and windowBytes cover the current report window and are reset by reportFps,
     * while totalFrameCount and totalBytes grow from startTime until cancel.
     */
    private var windowFrameCount: Long = 0
    private var totalFrameCount: Long = 0
    private var windowBytes: Long = 0
    private var totalBytes: Long = 0
    private var bitrateWindowStart: Long = 0
    private var startTime: Long = 0
    /**
     * A value of 0 means no previous sequence number, so a real seqno of 0 does not arm the gap
     * check on the next frame.
     */
    private var lastSeqno: Long = 0
    private var lastArrivalTime: Long = 0
    private var lastTimestamp: Long = 0
    private var lastDropReportTime: Long = 0

    /**
     * Receives ERROR_810000 when a window had no frames and WARNING_910009 when the first frame
     * took at least one second; cancel clears it.
     */
    var onMessageCodeCallback: Consumer<MessageCode>? = null

    /**
     * Turns the window frame count into a rounded fps, for example 120 frames over 10.0 s gives
     * 12, then broadcasts it, enqueues a statistics record and opens a new window.
     */
    private fun reportFps() {
        try {
            if (fpsWindowStart > 0) {
                // On the first run fpsWindowStart is 0, so this block is skipped and the window is
                // opened further down.
                val duration = (System.currentTimeMillis() - fpsWindowStart) / 1000.0

                if (duration >= 1) {
                    val fps = windowFrameCount / duration
                    var avgFps = Math.round(fps)
                    String.format("%.2f", fps)
                    TGLog.i("VideoMonitor_FPS", avgFps.toString())

                    if (windowFrameCount < 1) {
                        ConsoleEvents.broadcast(
                            ConsoleEvents.Level.NOTICE, deviceId, "video-avg-fps", "未收到任何视频帧"
                        )
                        avgFps = 0L
                    } else {
                        ConsoleEvents.broadcast(
                            ConsoleEvents.Level.INFO, deviceId,
                            "video-avg-fps", avgFps.toString()
                        )
                    }
                    var bps = ""
                    // Bitrate is only reported once its window reaches 10 s, for example 512000
                    // bytes over 10 s gives 512000 / 10 / 1024 = 50 KB/s, and then that window
                    // restarts.
                    val bitrateDuration = (System.currentTimeMillis() - bitrateWindowStart) / 1000.0
                    if (bitrateWindowStart > 0 && bitrateDuration >= 10) {
                        val bitrate = windowBytes / bitrateDuration / 1024
                        val br = Math.round(bitrate)
                        bitrateWindowStart = System.currentTimeMillis()
                        windowBytes = 0

                        bps = "，码率 $br KB/s"
                    }
                    var extend = ""
                    // A rate below 6 adds the stuttering hint, and that includes the empty-window
                    // case, where avgFps was forced to 0.
                    if (avgFps < 6) {
                        extend = "，帧率太低会导致播放卡"
                    }
                    val statisticsExt = if (windowFrameCount < 1) {
                        "${duration.toInt()} 秒没收到视频数据！"
                    } else {
                        "帧率 $avgFps（参考值是12）  $bps$extend"
                    }
                    if (windowFrameCount < 1) {
                        onMessageCodeCallback?.accept(MessageCode.ERROR_810000)
                    }
                    Statistics.create("client_media_monitor", "视频数据统计")
                        .deviceId(deviceId)
                        .ext(statisticsExt)
                        .enqueue()

                    windowFrameCount = 0
                    fpsWindowStart = System.currentTimeMillis()
                }
            }
        } catch (e: Throwable) {
            TGLog.e("VideoMonitor_FPS", e)
        }
        // Opens the first window when nothing had started it yet.
        if (fpsWindowStart == 0L) {
            windowFrameCount = 0
            fpsWindowStart = System.currentTimeMillis()
        }
        // Schedules the next report, which keeps the 10-second cycle running.
        launch()
    }

    /**
     * Averages KB/s over the whole time since the first counted frame and truncates the result,
     * for example 2048000 bytes over 20 s gives 100.
     */
    fun avgBitrate(): Int {
        if (startTime == 0L || totalBytes == 0L) {
            return 0
        }

        val duration = (System.currentTimeMillis() - startTime) / 1000.0
        if (duration <= 0) {
            return 0
        }

        if (duration > 0) {
            val avgBitrate = totalBytes / duration / 1024.0
            return avgBitrate.toInt()
        }

        return 0
    }

    /**
     * Averages frames per second since the first counted frame and truncates the result, for
     * example 300 frames over 25 s gives 12.
     */
    fun avgFps(): Int {
        if (startTime == 0L || totalFrameCount == 0L) {
            return 0
        }
        val duration = (System.currentTimeMillis() - startTime) / 1000.0
        if (duration <= 0) {
            return 0
        }

        if (duration > 0) {
            val avgFps = totalFrameCount / duration
            return avgFps.toInt()
        }

        return 0
    }

    /**
     * Compares the gap between arrival times in ms with the gap between stream timestamps, for
     * example arrivals 500 ms apart with timestamps 100 apart gives 400 ≥ 300 and logs a delivery
     * delay.
     */
    fun checkTimestamp(timestamp: Int) {
        val arrivalTime = System.currentTimeMillis()
        if (lastTimestamp > 0 && lastTimestamp > 0) {
            val diffOfArrival = arrivalTime - lastArrivalTime
            val diffOfTs = timestamp - lastTimestamp
            if (diffOfTs <= 0) {
                TGLog.i("VideoMonitor_WRONG_TS", "$timestamp,$lastTimestamp,${diffOfTs}")
            }
            if (diffOfArrival - diffOfTs >= 300) {
                TGLog.i("VideoMonitor_TIMEOUT", "${diffOfArrival},${diffOfTs}")
            }
        }
        lastArrivalTime = arrivalTime
        lastTimestamp = timestamp.toLong()
    }

    /**
     * Stops the report cycle and clears the totals, the first-frame flag and the callback, while
     * the window counters and the last seqno and timestamp stay as they are.
     */
    fun cancel() {
        handler.removeCallbacksAndMessages(null)

        firstKeyFrameReceived = false

        totalFrameCount = 0
        totalBytes = 0
        startTime = 0

        onMessageCodeCallback = null
    }

    /**
     * Removing pending callbacks first means repeated calls restart the 10 s delay and never stack
     * several reports.
     */
    fun launch() {
        handler.removeCallbacksAndMessages(null)

        handler.postDelayed({
            reportFps()
        }, 10000)
    }

    fun update(
        nCodecId: Int,
        isPlayback: Int,
        seqno: Int,
        timestampOfCurrentFrame: Int,
        subType: Int,
        avFrames: AVFrames,
        startLiveShowTime: Long
    ) {
        // Only subType 0 frames count toward fps, bitrate, gap and timestamp statistics.
        if (subType == 0) {
            try {
                windowFrameCount++

                checkFrameDrop(seqno)

                checkTimestamp(timestampOfCurrentFrame)

                windowBytes = windowBytes + avFrames.data.size
                if (bitrateWindowStart == 0L) {
                    bitrateWindowStart = System.currentTimeMillis()
                }

                if (startTime == 0L) {
                    startTime = System.currentTimeMillis()
                }
                totalFrameCount++
                totalBytes = totalBytes + avFrames.data.size
            } catch (e: Throwable) {
                // A failure while counting skips all of the key-frame and first-frame handling for
                // this frame.
                return
            }
        }
        try {
            // Codecs 78 and 80 are the AVC and HEVC values in the mapping below; a gap above 8000
            // is reported in whole units after integer division, for example 10500 gives 10.
            if (subType == 0 && avFrames.isKeyFrame && (avFrames.mediaCodec == 78 || avFrames.mediaCodec == 80)) {
                val duration = timestampOfCurrentFrame - lastKeyFrameTimestamp
                if (lastKeyFrameTimestamp != 0 && duration > 8000) {
                    val statisticsExt = "关键帧间隔较长：${duration / 1000} 秒 （参考值2～4秒）"
                    Statistics.create("client_media_monitor", "关键帧的间隔")
                        .deviceId(deviceId)
                        .ext("关键帧间隔较长：${duration / 1000} 秒 （参考值2～4秒）")
                        .enqueue()
                    TGLog.e("VideoMonitor_", "[1001001] $statisticsExt")
                }
                lastKeyFrameTimestamp = timestampOfCurrentFrame
            }

            if (!firstKeyFrameReceived) {
                // The first-frame report needs a nonzero codec id and a key frame; any subType
                // qualifies here.
                if (nCodecId != 0 && avFrames.isKeyFrame) {
                    firstKeyFrameReceived = true

                    TGLog.i(
                        "VideoMonitor_FIRST_I_FRAME", "initial-key-frame: seqno = ${seqno}" +
                                ", size = ${avFrames.data.size}, time = $timestampOfCurrentFrame"
                    )

                    ConsoleEvents.enqueue(
                        ConsoleEvents.Level.INFO, deviceId,
                        "video-initial-frame", "${subType}" +
                                ",${isPlayback}" +
                                ",${avFrames.data.size} 字节, ${
                                    when (nCodecId) {
                                        10 -> "IJPEG"
                                        78 -> "AVC"
                                        79 -> "MJPEG"
                                        80 -> "HEVC"
                                        else -> "Unknown ($nCodecId)"
                                    }
                                }"
                    )

                    // Latency in ms from startLiveShowTime, which is expected on the
                    // System.currentTimeMillis clock; 1000 or more adds the hint and fires
                    // WARNING_910009.
                    val videoFirstFrameFrom = System.currentTimeMillis() - startLiveShowTime

                    var extTips = ""
                    if (videoFirstFrameFrom >= 1000) {
                        extTips =
                            ", 收到首帧时间过长！一般要求1秒内，请关注设备是否出及时响应了request_iframe_ex回调、或确认是否网络因素！"
                        val msgCallback = onMessageCodeCallback
                        msgCallback?.accept(MessageCode.WARNING_910009)
                    }
                    Statistics.create("client_media_monitor", "收到首帧视频")
                        .deviceId(deviceId)
                        .ext(
                            "${
                                when (nCodecId) {
                                    10 -> "IJPEG"
                                    78 -> "AVC"
                                    79 -> "MJPEG"
                                    80 -> "HEVC"
                                    else -> "Unknown ($nCodecId)"
                                }
                            }, ${avFrames.data.size / 1024} KB，发送出图指令后至收到首帧耗时 " +
                                    "${videoFirstFrameFrom} 毫秒${extTips}"
                        )
                        .enqueue()
                }
                // Frames with codec id 0 carry a timestamp in seconds, which is scaled to ms for
                // asTime and logged on each such frame until the first key frame arrives.
                if (nCodecId == 0 && timestampOfCurrentFrame > 0) {
                    ConsoleEvents.enqueue(
                        ConsoleEvents.Level.INFO, deviceId,
                        "video-initial-utc-frame", asTime(timestampOfCurrentFrame.toLong() * 1000)
                    )
                }
            }

            if (System.currentTimeMillis() - lastPeriodicCheckTime > 10000) {
                lastPeriodicCheckTime = System.currentTimeMillis()
            }

        } catch (throwable: Throwable) {
        }
    }

    /**
     * A forward gap is the number of missing frames, for example last 100 and current 104 gives 3;
     * the statistics record is sent for forward gaps only and at most once per second.
     */
    fun checkFrameDrop(seqno: Int) {
        if (lastSeqno != 0L) {
            if (System.currentTimeMillis() - lastDropReportTime > 1000) {
                if (seqno > lastSeqno + 1) {
                    Statistics.create("client_media_monitor", "视频发生丢帧")
                        .deviceId(deviceId)
                        .ext(
                            "丢失了 ${seqno - (lastSeqno + 1)} 个视频帧。当前帧号 ${seqno}，上一帧号 ${lastSeqno}"
                        )
                        .enqueue()
                    lastDropReportTime = System.currentTimeMillis()
                }
            }
            // Any nonzero delta is logged and broadcast, and that includes negative values from
            // repeated or reordered sequence numbers.
            val delta = seqno - (lastSeqno + 1)
            if (delta != 0L) {
                TGLog.i("VideoMonitor_DROP", delta.toString())

                ConsoleEvents.broadcast(
                    ConsoleEvents.Level.NOTICE, deviceId,
                    "video-frame-dropped", delta.toString()
                )
            }
        }
        // Records the seqno even when no check ran, so the first frame only arms the comparison.
        lastSeqno = seqno.toLong()
    }
}
