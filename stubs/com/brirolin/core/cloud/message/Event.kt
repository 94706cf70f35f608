// Stand-in for the IoT SDK's message event tag bean.
package com.brirolin.core.cloud.message

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("name") var name: String? = null,
    @SerializedName("category_label") var categoryLabel: String? = null,
    /** The event's extra fields as sent; "data" holds a JSON object written as a string. */
    @SerializedName("extra") var extra: JsonObject? = null
)
