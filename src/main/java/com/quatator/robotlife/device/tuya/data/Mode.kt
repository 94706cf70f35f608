/*
 * Maps cleaning modes to and from string and integer codes.
 */
package com.quatator.robotlife.device.tuya.data

enum class Mode(val value: String, val inertialValue: Int) {
    None("", -99),
    Smart("smart", 1),
    ChargeGo("chargego", 2),
    Zone("zone", 9),
    Pose("pose", 8),
    FastMapping("fastmapping", 7),
    CleanModeSectorBased("CleanModeSectorbased", -99),
    Random("没有", 3),
    WallFollow("没有", 4),
    Spiral("没有", 5);

    companion object {
        /**
         * Unmatched strings give Smart; Random, WallFollow and Spiral share one string, so it
         * returns Random.
         */
        fun convert(value: String) = entries.firstOrNull { it.value == value } ?: Smart
        /**
         * -99 returns None, the first of the two entries holding it.
         */
        fun convert(value: Int) = entries.firstOrNull { it.inertialValue == value } ?: Smart
    }
}
