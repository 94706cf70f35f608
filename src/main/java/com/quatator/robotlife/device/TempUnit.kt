/*
 * Maps the temperature-unit dp string to a unit.
 */
package com.quatator.robotlife.device

/**
 * 风扇温度单位。
 *
 * [dpValue] 是对应的 dp 字符串值。
 */
enum class TempUnit(
    val dpValue: String
) {
    Celsius(dpValue = "c"),
    Fahrenheit(dpValue = "f");

    companion object {
        fun fromDpValue(value: String): TempUnit {
            // The match is case-sensitive, so "C" falls back to Celsius like any unknown value.
            return entries.find { it.dpValue == value } ?: Celsius
        }
    }
}
