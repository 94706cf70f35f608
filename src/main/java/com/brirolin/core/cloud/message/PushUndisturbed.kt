/*
 * Gson target for a push quiet period: "start" and "end" strings, with "status" read into enable.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class PushUndisturbed(
    @SerializedName("start")
    var start: String? = "",
    @SerializedName("end")
    var end: String? = "",
    @SerializedName("status")
    var enable: Boolean? = false
)
