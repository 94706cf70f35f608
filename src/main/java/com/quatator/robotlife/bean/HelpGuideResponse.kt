/*
 * Wraps a status code, message and an optional list of help model entities.
 */
package com.quatator.robotlife.bean

import java.io.Serializable

data class HelpGuideResponse(
    val status: Int,
    val message: String,
    val data: List<HelpModelEntity>?
) : Serializable
