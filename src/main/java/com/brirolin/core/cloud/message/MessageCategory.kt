/*
 * Gson target for one message category, mapping JSON "tag", "name" and "type" onto the three
 * fields.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class MessageCategory(
    @SerializedName("tag")
    var categoryLabel: String? = "",
    @SerializedName("name")
    var categoryName: String? = "",
    @SerializedName("type")
    var categoryType: String? = ""
)
