// Stand-in for the IoT SDK's list of value-added services bean.
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class Services(@SerializedName("services") var services: List<Service>? = null)
