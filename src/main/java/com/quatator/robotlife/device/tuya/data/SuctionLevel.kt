package com.quatator.robotlife.device.tuya.data

import android.widget.CompoundButton

/**
 * Suction power: the data point's enum string, and its index 0 to 3.
 */
enum class SuctionLevel(val value: String, val inertialValue: Int) {
    QUIET("gentle", 0),
    NORMAL("normal", 1),
    STRONG("strong", 2),
    SUPER("superStrong", 3);

    companion object {
        fun convert(value: String?) = entries.firstOrNull { it.value == value } ?: NORMAL
        fun convert(value: Int) = entries.firstOrNull { it.inertialValue == value } ?: NORMAL

        /** The level of the checked button; NORMAL when none is checked. */
        fun fromCheckedRadioButton(quiet: CompoundButton, normal: CompoundButton, strong: CompoundButton, superStrong: CompoundButton): SuctionLevel =
            when {
                quiet.isChecked -> QUIET
                strong.isChecked -> STRONG
                superStrong.isChecked -> SUPER
                else -> NORMAL
            }
    }
}
