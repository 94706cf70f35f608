/*
 * Gson model of one device's upgrade progress, read from the map returned by queryStatus, holding
 * a status code, a description, the reported version and the upgrade time.
 */
package com.brirolin.core.device.manage.version

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard

@NotProguard
data class DeviceUpgradeStatus(
    @SerializedName("status")
    var status: Int? = -1,

    @SerializedName("description")
    var description: String? = "",

    @SerializedName("version")
    var currentVersion: String? = "",

    @SerializedName("upgrade_time")
    var upgradeTime: Int? = -1
)
