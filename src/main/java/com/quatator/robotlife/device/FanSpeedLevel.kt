/*
 * Maps the fan's dp strings to speed levels and a percent for each; the six numbered levels climb
 * by about a sixth (17, 33, 50 … 100), and fromDpValue parses incoming values.
 */
package com.quatator.robotlife.device

/**
 * 风扇风速档位。
 *
 * [dpValue] 是对应的 dp 字符串值；[speedPercent] 是该档位对应的风速百分比。
 */
enum class FanSpeedLevel(
    val dpValue: String,
    /** 风速百分比。 */
    val speedPercent: Int
) {
    // 6 档风速 (SPEED1-SPEED6)
    Speed1(dpValue = "SPEED1", speedPercent = 17),
    Speed2(dpValue = "SPEED2", speedPercent = 33),
    Speed3(dpValue = "SPEED3", speedPercent = 50),
    Speed4(dpValue = "SPEED4", speedPercent = 67),
    Speed5(dpValue = "SPEED5", speedPercent = 83),
    Speed6(dpValue = "SPEED6", speedPercent = 100),

    // 预设模式
    Sleep(dpValue = "sleep", speedPercent = 20),
    Low(dpValue = "low", speedPercent = 40),
    Mid(dpValue = "mid", speedPercent = 70),
    High(dpValue = "high", speedPercent = 100);

    companion object {
        fun fromDpValue(value: String): FanSpeedLevel {
            // Matching ignores case, so "speed3" gives Speed3, and any unmatched value falls back
            // to Speed1 instead of null.
            return entries.find { it.dpValue.equals(value, ignoreCase = true) } ?: Speed1
        }
    }
}
