/*
 * Gson model of an offered firmware version and the text read from its content field.
 */
package com.brirolin.core.device.manage.version

import com.google.gson.annotations.SerializedName

data class AvailableVersion(
    @SerializedName("version")
    var version: String? = "",

    @SerializedName("content")
    var description: String? = ""
)
