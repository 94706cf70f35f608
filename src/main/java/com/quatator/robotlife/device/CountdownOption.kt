package com.quatator.robotlife.device

/**
 * 倒计时选项。
 *
 * @param dpValue Tuya 数据点数值（"cancel" 或 "1H" ~ "12H"）
 * @param hours 倒计时小时数，取消时为 0
 */
enum class CountdownOption(val dpValue: String, val hours: Int) {
    /** 取消倒计时 */
    Cancel("cancel", 0),
    /** 1 小时 */
    Hour1("1H", 1),
    /** 2 小时 */
    Hour2("2H", 2),
    /** 3 小时 */
    Hour3("3H", 3),
    /** 4 小时 */
    Hour4("4H", 4),
    /** 5 小时 */
    Hour5("5H", 5),
    /** 6 小时 */
    Hour6("6H", 6),
    /** 7 小时 */
    Hour7("7H", 7),
    /** 8 小时 */
    Hour8("8H", 8),
    /** 9 小时 */
    Hour9("9H", 9),
    /** 10 小时 */
    Hour10("10H", 10),
    /** 11 小时 */
    Hour11("11H", 11),
    /** 12 小时 */
    Hour12("12H", 12);

    /**
     * Matching is exact and case-sensitive, so "1h" or "13H" yields Cancel, the same result as an
     * explicit "cancel"; hours is then 0.
     */
    companion object {
        /**
         * 根据 Tuya dpValue 解析倒计时选项。
         * 默认返回 [Cancel]。
         */
        fun fromDpValue(value: String): CountdownOption =
            entries.find { it.dpValue == value } ?: Cancel
    }
}
