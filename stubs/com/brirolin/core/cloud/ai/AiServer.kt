// Stand-in for the IoT SDK's AI server answer bean.
package com.brirolin.core.cloud.ai

import com.google.gson.annotations.SerializedName

data class AiServer(
    @SerializedName("hosts") var hosts: List<String>? = null,
    @SerializedName("token") var token: String? = null
)
