// Stand-in for the IoT SDK's device connection credentials bean.
package com.brirolin.core.device.facade

data class ConnectionInfo(
    var p2pId: String? = null,
    var iceServers: String? = null,
    var tgwebrtc2: String? = null
)
