// Stand-in for the IoT SDK's value-added service bean.
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class Service(
    @SerializedName("merchant_number") var merchantNumber: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("abilities") var abilities: Abilities? = null
) {
    /** Trims the name. */
    fun format() {
        name = name?.trim()
    }
}
