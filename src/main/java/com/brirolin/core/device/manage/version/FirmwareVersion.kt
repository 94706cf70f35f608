/*
 * Installed and target firmware for one device, where available is set to null when the target
 * version string is empty.
 */
package com.brirolin.core.device.manage.version

import com.google.gson.annotations.SerializedName

data class FirmwareVersion(
    @SerializedName("current_version")
    var current: CurrentVersion? = null,

    @SerializedName("target_version")
    var available: AvailableVersion? = null
)
