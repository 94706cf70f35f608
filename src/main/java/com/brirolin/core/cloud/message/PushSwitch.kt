/*
 * Gson target for one per-category push setting: "tag" and "name" identify it, and "status"
 * becomes enable.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class PushSwitch(
    @SerializedName("tag")
    var categoryLabel: String? = "",
    @SerializedName("name")
    var categoryName: String? = "",
    @SerializedName("status")
    var enable: Boolean? = false
)
