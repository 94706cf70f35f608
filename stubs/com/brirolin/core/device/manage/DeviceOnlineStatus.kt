// Stand-in for the IoT SDK's device online-status bean.
package com.brirolin.core.device.manage

data class DeviceOnlineStatus(
    var isOnline: Boolean? = null,
    var dormantStatus: DormantStatus? = null
) {
    data class DormantStatus(var isAlive: Boolean? = null)
}
