/*
 * Gson model holding a nullable traffic limit and its limit mode.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class TrafficAbility(
    @SerializedName("traffic_limit") var trafficLimit: String?,
    @SerializedName("limit_mode") var limitMode: String?
)
