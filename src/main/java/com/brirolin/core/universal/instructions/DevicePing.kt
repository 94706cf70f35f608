/*
 * Measures round-trip latency to a connected device by running a switch query once a second on a
 * main-looper Handler and timing each reply. Each attempt's result goes to callback.onPingEnd.
 * After 60 attempts, a statistics report is built from the collected RTTs and then extended with a
 * signal-level query, and the full text goes to onPingComplete. The failCount, attemptCount and
 * rttList fields are shared between pingRunnable and the reply callbacks, and startPinging resets
 * them. The pinging flag stops a second run from starting while one is active.
 */
package com.brirolin.core.universal.instructions

import android.os.Handler
import android.os.Looper
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Ping
 */
class DevicePing(private val facade: DeviceFacade,
                 private val callback: PingCallback
) {
    companion object{
        /**
         * DELAY is both the first wait and the gap between ticks, so a full run sends at seconds 1
         * through 60 and builds the report on the tick at second 61.
         */
        private const val DELAY = 1000L
        private const val TOTAL_ATTEMPTS = 60 // 共执行 60 次指令
    }

    private var failCount = 0
    private var attemptCount = 0
    private var pinging = false
    private val rttList = mutableListOf<Long>() // 存储每次 RTT
    private val handler = Handler(Looper.getMainLooper())

    private val pingRunnable = object : Runnable {
        override fun run() {
            // Connection is checked on every tick, so a lost connection ends the run early with a
            // short message instead of the statistics.
            if (!facade.connected()) {
                pinging = false
                callback.onPingComplete("设备未连接")
                return
            }

            if (attemptCount < TOTAL_ATTEMPTS) {
                // RTT
                sendPingRequest()
                attemptCount++
                handler.postDelayed(this, DELAY)
            } else {
                // 最后统计结果
                var tips = buildStatsReport()

                // signal level
                val instruction = SignalLevelInstruction(facade)
                // Both branches clear pinging and finish the run, but only a successful query adds
                // the signal block; a networkType other than 0, 1 or 2, or a null one, is labelled
                // as unknown.
                instruction.current {
                    val signal = it.data
                    if (it.success) {
                        val tip = when(signal?.networkType) {
                            0 -> "有线"
                            1 -> "WIFI"
                            2 -> "4G"
                            else -> "未知"
                        }
                        tips += "\n\n--------------\n通过指令查询到的[设备侧网络信号强度]：\n${signal?.signalLevel}% [${tip}]\n--------------\n"
                        pinging = false
                        callback.onPingComplete(tips)
                    } else {
                        pinging = false
                        callback.onPingComplete(tips)
                    }
                }
            }
        }
    }

    private fun sendPingRequest() {
        // The time is taken before the query is issued, so each RTT is wall-clock milliseconds
        // from sending to the callback.
        val startTime = System.currentTimeMillis()
        BasicInstruction(facade).queryDeviceSwitch {
            var tips = ""
            if (it.success) {
                val endTime = System.currentTimeMillis()
                val rtt = endTime - startTime
                // Only successful replies add to rttList, and each failure raises failCount, which
                // lowers the success rate in the report.
                rttList.add(rtt)
                tips = "RTT：$rtt 毫秒"
            } else {
                failCount++
                tips = "获取设备响应时间失败"
            }
            callback.onPingEnd(tips)
        }
    }

    fun startPinging() {
        // A call made during an active run is ignored and does not reset the counters.
        if (pinging) return

        if (!facade.connected()) {
            callback.onPingComplete("设备未连接")
            return
        }

        pinging = true
        failCount = 0
        attemptCount = 0
        rttList.clear()

        callback.onPingStart()

        // Pending posts from an earlier run are cleared so that only one pingRunnable chain is
        // ever scheduled.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(pingRunnable, DELAY)
    }

    /**
     * Stopping does not call onPingComplete, and the counters stay as they are until the next
     * startPinging.
     */
    fun stopPinging() {
        pinging = false
        handler.removeCallbacksAndMessages(null)
    }

    private fun buildStatsReport(): String {
        // The early return also keeps the divisions by rttList.size below from running on an empty
        // list.
        if (rttList.isEmpty()) return "没有可用的 RTT 数据。"

        // Example: RTTs of 100, 120 and 140 ms give an average of 120, max 140, min 100, jitter
        // 40, variance 800/3 ≈ 266.7 and std ≈ 16. With one failure, the success rate is 3*100/4 =
        // 75% and the conclusions are "stable" and "low latency".
        val avgRtt = rttList.average()
        val maxRtt = rttList.maxOrNull() ?: 0L
        val minRtt = rttList.minOrNull() ?: 0L
        val jitter = maxRtt - minRtt

        // 计算标准差
        val variance = rttList.sumOf { (it - avgRtt).pow(2.0) } / rttList.size
        val stdDev = sqrt(variance)

        return """
            
        共运行 ${rttList.size} 次指令交互，每次间隔 1 秒：        
        - 平均 RTT：${avgRtt.toInt()} 毫秒
        - 最大 RTT：${maxRtt.toInt()} 毫秒
        - 最小 RTT：${minRtt.toInt()} 毫秒
        - 抖动（最大-最小）：${jitter.toInt()} 毫秒
        - 标准差：${stdDev.toInt()} 毫秒
        - 成功率：${rttList.size * 100 / (rttList.size + failCount)}%
        ${if (failCount > 0) "注意：有 $failCount 次请求失败!" else ""}
        
        ====================================
        结论:
        - ${
            if (stdDev < 50) "网络较稳定"
            else if (stdDev < 100) "网络存在轻微抖动"
            else "网络抖动极大"
        }
        - ${
            if (avgRtt < 150) "网络延迟较低"
            else if (avgRtt < 200) "网络延迟一般"
            else "网络延迟较高"
        }
        
        ====================================
        
        什么是 RTT？
        Round Trip Time 是指从发送请求到收到响应的时间，通常用于衡量网络延迟和稳定性.
        以下是 SDK 内置的分析依据，经验值，仅供参考：
        - 平均 RTT < 150 毫秒：网络延迟较低
        - 平均 RTT 150-200 毫秒：网络延迟一般
        - 平均 RTT > 200 毫秒：网络延迟较高
        - 标准差 < 50 毫秒：网络比较较稳定
        - 标准差 50-100 毫秒：网络存在轻微抖动
        - 标准差 > 100 毫秒：网络抖动极大-容易导致视频卡顿、音频断续等问题。        
        
        """.trimIndent()
    }
}
