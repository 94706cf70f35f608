// Stand-in for the IoT SDK's AI recognition results bean.
package com.brirolin.core.cloud.ai

import com.google.gson.annotations.SerializedName

data class Results(@SerializedName("results") var results: List<Map<String, Any>>? = null)
