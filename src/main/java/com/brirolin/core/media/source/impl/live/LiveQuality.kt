/*
 * Deprecated quality levels, mapping MAX through MIN onto instruction values 1 to 5.
 */
package com.brirolin.core.media.source.impl.live

@Deprecated(level = DeprecationLevel.WARNING, message = "Will be deleted")
enum class LiveQuality {
    MAX, HIGH, MIDDLE, LOW, MIN;

    fun asInstructionValue(): Int {
        return when (this) {
            MAX -> 1
            HIGH -> 2
            MIDDLE -> 3
            LOW -> 4
            MIN -> 5
        }
    }

}
