/*
 * Immutable record of one value's key, option string and checked flag.
 */
package com.calverex.smart.scene.model.device

data class StructTypeValueData(
    val propertyValueKey: String,
    val propertyValueOption: String,
    val checked: Boolean
)
