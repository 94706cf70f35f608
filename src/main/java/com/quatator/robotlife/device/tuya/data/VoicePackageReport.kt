package com.quatator.robotlife.device.tuya.data

/**
 * 语言包升级状态上报解析结果
 */
data class VoicePackageReport(
    val cmd: Int,
    val languageId: Long,
    val status: Int,
    val rawValue: String,
    val checksum: Int
)
