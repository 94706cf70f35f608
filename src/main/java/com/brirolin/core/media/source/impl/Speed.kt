/*
 * Pairs each speed constant with its integer multiplier and converts back from the integer.
 */
package com.brirolin.core.media.source.impl

enum class Speed {
    x1,
    x2,
    x4,
    x8;

    fun toValue() = when (this) {
        x1 -> 1
        x2 -> 2
        x4 -> 4
        x8 -> 8
    }


    companion object {
        fun fromValue(value: Int): Speed? {
            // An integer with no matching speed, such as 3, yields null.
            return values().firstOrNull { it.toValue() == value }
        }
    }
}
