package com.brirolin.core.auto.test

/**
 * Push配置结果
 *
 * 封装Push相关命令的执行结果
 *
 * @param success 是否成功
 * @param errorMessage 错误信息
 * @param details 详细信息
 */
data class PushConfigResult(
    val success: Boolean,
    val errorMessage: String,
    val details: String
)
