package com.brirolin.core.auto.test

import com.tg.data.media.StutterStats

/**
 * 卡顿测试记录
 */
data class StutterTestRecord(
    val testIndex: Int,                      // 测试序号
    val startTimestamp: Long = 0,            // 测试开始时间戳
    val endTimestamp: Long = 0,              // 测试结束时间戳
    val success: Boolean = false,            // 是否成功
    val errorMessage: String = "",           // 错误信息
    val wakeUpDuration: Long = 0,            // 唤醒耗时
    val stutterStats: StutterStats? = null   // 卡顿统计数据
) {
    /**
     * 测试持续时间
     */
    val duration: Long
        get() = if (endTimestamp > startTimestamp) endTimestamp - startTimestamp else 0
}
