/*
 * Holds a mutable int value with operator pairs, unit, min, scale, max and step, plus an optional
 * displayValue kept outside the primary constructor. The hand-written equals, hashCode and
 * toString cover every constructor property and displayValue.
 */
package com.calverex.smart.scene.model.device

data class ValueTypeData(
    var value: Int,
    val operators: List<Pair<String, Boolean>>,
    val unit: String,
    val min: Int,
    val scale: Int,
    val max: Int,
    val step: Int
) {
    // Not part of copy/componentN, but included in equals, hashCode and toString
    var displayValue: String? = null

    /**
     * Delegates to the primary constructor first, so displayValue starts null and is then set from
     * the argument.
     */
    constructor(
        value: Int,
        operators: List<Pair<String, Boolean>>,
        unit: String,
        min: Int,
        scale: Int,
        max: Int,
        step: Int,
        displayValue: String?
    ) : this(value, operators, unit, min, scale, max, step) {
        this.displayValue = displayValue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueTypeData) return false
        // Compares fields in constructor order and returns false at the first mismatch, so
        // displayValue decides only when all others match.
        if (value != other.value) return false
        if (operators != other.operators) return false
        if (unit != other.unit) return false
        if (min != other.min) return false
        if (scale != other.scale) return false
        if (max != other.max) return false
        if (step != other.step) return false
        if (displayValue != other.displayValue) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with the 31 multiplier, and a null displayValue contributes 0.
        // Because value and displayValue are var, changing either one changes the hash.
        var result = value
        result = 31 * result + operators.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + min
        result = 31 * result + scale
        result = 31 * result + max
        result = 31 * result + step
        result = 31 * result + (displayValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ValueTypeData(value=$value, operators=$operators, unit='$unit', min=$min, scale=$scale, " +
            "max=$max, step=$step, displayValue=$displayValue)"
    }
}
