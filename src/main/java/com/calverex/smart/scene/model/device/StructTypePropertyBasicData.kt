/*
 * Immutable record pairing a property id and DatapointType with its key and option strings.
 */
package com.calverex.smart.scene.model.device

import com.calverex.smart.scene.model.constant.DatapointType

data class StructTypePropertyBasicData(
    val id: Int,
    val type: DatapointType,
    val propertyKey: String,
    val propertyOption: String
)
