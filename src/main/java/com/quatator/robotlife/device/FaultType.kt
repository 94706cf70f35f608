/*
 * Maps fault dp strings to fault types.
 */
package com.quatator.robotlife.device

/**
 * 风扇故障类型。
 *
 * [dpValue] 为对应的 dp 字符串值。
 */
enum class FaultType(
    val dpValue: String
) {
    E1(dpValue = "1"),
    E2(dpValue = "2");

    companion object {
        fun fromDpValue(value: String): FaultType? {
            // The match is exact and case-sensitive, and an unknown code gives null.
            return entries.find { it.dpValue == value }
        }
    }
}
