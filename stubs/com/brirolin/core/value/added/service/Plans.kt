// Stand-in for the IoT SDK's value-added service plans bean.
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class Plans(@SerializedName("plans") var plans: List<Plan>? = null) {
    data class Plan(
        @SerializedName("id") var id: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("price") var price: Double? = null,
        @SerializedName("currency_code") var currencyCode: String? = null
    ) {
        /** Trims the name and upper-cases the currency code. */
        fun format() {
            name = name?.trim()
            currencyCode = currencyCode?.uppercase()
        }
    }
}
