/*
 * Gson model of a device's installed firmware, holding the model id, the version string and an
 * integer SDK version.
 */
package com.brirolin.core.device.manage.version

import com.google.gson.annotations.SerializedName

data class CurrentVersion(
    @SerializedName("model_id")
    var id: String? = "",

    @SerializedName("version")
    var version: String? = "",

    @SerializedName("sdkver")
    var sdkVersion: Int? = 0
)
