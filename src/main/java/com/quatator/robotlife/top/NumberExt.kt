/*
 * Parses a string as an Int, returning a default when parsing fails.
 */
package com.quatator.robotlife.top

@JvmOverloads
fun String.toIntOrDefault(radix: Int = 10, defaultValue: Int = 0): Int =
    this.toIntOrNull(radix) ?: defaultValue
