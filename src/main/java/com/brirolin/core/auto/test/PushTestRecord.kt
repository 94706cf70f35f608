package com.brirolin.core.auto.test

/**
 * Push测试记录
 *
 * 记录单个Push测试步骤的结果
 *
 * @param testIndex 测试步骤索引
 * @param testName 测试步骤名称
 * @param success 是否成功
 * @param errorMessage 错误信息
 * @param details 详细信息
 * @param timestamp 测试时间戳
 */
data class PushTestRecord(
    val testIndex: Int,
    val testName: String,
    val success: Boolean = false,
    val errorMessage: String = "",
    val details: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
