/*
 * Bundles an integer status, a message and a Data payload together.
 */
package com.quatator.robotlife.bean

data class ConsumablesDataBean(
    val status: Int,
    val message: String,
    val data: Data
)
