/*
 * Holds SIM card fields parsed from JSON; operator stays null until format() derives it from
 * carrier.
 */
package com.brirolin.core.sim

import com.google.gson.annotations.SerializedName

data class SimData(
    @SerializedName("iccid")
    var iccId: String? = null,
    @SerializedName("carrier")
    var carrier: String? = null,
    var operator: Operator? = null
) {
    fun format() {
        operator = carrier?.let { getOperatorByValue(it) }
    }
}
