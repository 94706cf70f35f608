/*
 * Holds the result of one numbered video test run; avgFps and avgBitrate are var, so they can
 * change after the record is built, while the other fields stay fixed.
 */
package com.brirolin.core.auto.test

/**
 * 视频测试记录数据类
 */
data class TestRecord(
    val testIndex: Int,           // 测试序号
    val startTimestamp: Long = 0, // 开始时间戳
    val endTimestamp: Long = 0,   // 结束时间戳
    val success: Boolean = false, // 是否成功
    val errorMessage: String = "", // 错误信息(如有)
    val wakeUpDuration: Long = 0, // 唤醒耗时
    var avgFps: Int = 0,          // 平均帧率
    var avgBitrate: Int = 0       // 平均码率
) {
    /**
     * Alias of duration. For example, start 1000 and end 4500 give 3500; an end of 0, or any end
     * not after start, gives 0.
     */
    val durationMs: Long
        get() = duration
    /**
     * 获取测试持续时间
     */
    val duration: Long
        get() = if (endTimestamp > startTimestamp) endTimestamp - startTimestamp else 0
    /**
     * Lists only the constructor fields; the derived duration values are left out.
     */
    override fun toString(): String {
        return "TestRecord(testIndex=$testIndex, startTimestamp=$startTimestamp, endTimestamp=$endTimestamp, success=$success, errorMessage=$errorMessage, wakeUpDuration=$wakeUpDuration, avgFps=$avgFps, avgBitrate=$avgBitrate)"
    }

}
