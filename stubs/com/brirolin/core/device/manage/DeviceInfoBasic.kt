// Stand-in for the IoT SDK's basic device info bean.
package com.brirolin.core.device.manage

data class DeviceInfoBasic(var deviceId: String? = null, var deviceName: String? = null)
