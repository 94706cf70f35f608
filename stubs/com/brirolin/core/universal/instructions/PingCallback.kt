// Stand-in for the IoT SDK's device ping progress callback.
package com.brirolin.core.universal.instructions

interface PingCallback {
    fun onPingStart()
    fun onPingComplete(result: String)
    fun onPingEnd(result: String)
}
