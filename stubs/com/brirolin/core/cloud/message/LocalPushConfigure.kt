// Stand-in for the IoT SDK's push switch request body.
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class LocalPushConfigure(
    @SerializedName("enable") var enable: Boolean? = true,
    @SerializedName("interval") var interval: Int? = 60,
    @SerializedName("undisturbed") var undisturbed: PushUndisturbed? = null,
    @SerializedName("category_label_need_to_push") var categoryLabelNeedToPush: List<String>? = null
)
