// Stand-in for the IoT SDK's reader of the binding configuration text that DeviceWiFiConfiguration writes.
package com.brirolin.feature.binding.prepare

import org.json.JSONObject

object DeviceBindingConfigurationParser {
    private fun field(configuration: String, key: String): String =
        runCatching { JSONObject(configuration).optString(key, "") }.getOrDefault("")

    @JvmStatic fun bindWiFiName(configuration: String) = field(configuration, "s")
    @JvmStatic fun bindWiFiPassword(configuration: String) = field(configuration, "p")
    @JvmStatic fun bindUserId(configuration: String) = field(configuration, "u").ifEmpty { "0" }
    @JvmStatic fun bindToken(configuration: String) = field(configuration, "t")
}
