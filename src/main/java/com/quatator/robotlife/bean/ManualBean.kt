/*
 * Pairs a device model's manual name with its URL, both nullable, as a Serializable value.
 */
package com.quatator.robotlife.bean

import java.io.Serializable

data class ManualBean(
    val device_model_manual_name: String?,
    val device_model_manual_url: String?
) : Serializable
