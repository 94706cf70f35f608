package com.brirolin.core.auto.test

/**
 * Push测试结果
 *
 * 封装Push功能测试的完整结果
 *
 * @param deviceId 设备ID
 * @param overallSuccess 总体测试是否成功
 * @param testRecords 测试记录列表
 */
data class PushTestResult(
    val deviceId: String,
    val overallSuccess: Boolean,
    val testRecords: List<PushTestRecord>
)
