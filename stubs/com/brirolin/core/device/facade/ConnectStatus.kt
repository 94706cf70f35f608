// Stand-in for the IoT SDK's connection state event.
package com.brirolin.core.device.facade

data class ConnectStatus(val deviceId: String, val status: Status, val code: Int = 0, val errorMessage: String? = "")
