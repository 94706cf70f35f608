package com.quatator.robotlife.device

/**
 * 空气净化器运行模式。
 *
 * @param dpValue Tuya 数据点字符串值
 */
enum class AirPurifierMode(val dpValue: String) {
    /** 手动模式 */
    Manual("manual"),
    /** 自动模式 */
    Auto("auto"),
    /** 睡眠模式 */
    Sleep("sleep");

    /**
     * The lookup is exact and case-sensitive, so any unmatched string, such as "AUTO", falls back
     * to Auto.
     */
    companion object {
        /**
         * 根据 Tuya dpValue 解析空气净化器模式。
         * 未知值默认为 [Auto]。
         */
        fun fromDpValue(value: String): AirPurifierMode =
            entries.find { it.dpValue == value } ?: Auto
    }
}
