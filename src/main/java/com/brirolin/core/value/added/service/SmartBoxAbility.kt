/*
 * Gson-mapped model for the device's supported smart box list.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class SmartBoxAbility(@SerializedName("supported_smart_box") var supported: List<String>?)
