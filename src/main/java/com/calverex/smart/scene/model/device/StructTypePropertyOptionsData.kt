/*
 * Wraps a nullable list of StructTypeValueData entries, so null stays distinct from empty.
 */
package com.calverex.smart.scene.model.device

data class StructTypePropertyOptionsData(
    val propertyValues: List<StructTypeValueData>?
)
