/*
 * Writes ping test progress and the RTT analysis into the test activity's log. On completion it
 * first asks the device to leave the awake state.
 */
package com.brirolin.core.auto.test

import com.brirolin.core.data.structure.Ret
import com.brirolin.core.universal.instructions.AwakeInstruction
import com.brirolin.core.universal.instructions.PingCallback

/**
 * Ping测试回调
 */
class AutoTestPingCallback(private val activity: AutoTestActivity) : PingCallback {
    override fun onPingComplete(result: String) {
        // 离开唤醒状态
        AwakeInstruction(activity.deviceFacade!!).leaveAwake { ret: Ret? -> }

        // 记录测试结果
        activity.appendLog("=== Ping测试完成 ===")
        activity.appendLog("")
        activity.appendLog("=== 客户端到设备端的 RTT 分析 ===")
        activity.appendLog("")
        activity.appendLog(result)
    }

    override fun onPingStart() {
        activity.appendLog("开始执行Ping测试...")
    }

    override fun onPingEnd(result: String) {
        activity.appendLog(result)
    }
}
