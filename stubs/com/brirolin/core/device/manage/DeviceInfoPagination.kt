// Stand-in for the IoT SDK's device list page bean.
package com.brirolin.core.device.manage

data class DeviceInfoPagination(var total: Int = 0, var list: List<DeviceInfoBasic>? = null)
