// Stand-in for the IoT SDK's message event tag bean.
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("name") var name: String? = null,
    @SerializedName("category_label") var categoryLabel: String? = null
)
