/*
 * Holds a device thumbnail's image path and event time, mapped from JSON through Gson serialized
 * names.
 */
package com.brirolin.core.device.manage

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard

@NotProguard
data class DeviceThumbnail(
    @SerializedName("image_path") var url: String? = "",
    @SerializedName("event_time") var updateAt: Long? = 0L
)
