// Stand-in for the IoT SDK's device link (P2P / WebRTC to a camera): it never connects here.
package com.brirolin.core.device.facade

import androidx.core.util.Consumer
import com.brirolin.iot.core.data.statistics.MessageCode
import com.tg.app.camera.Camera

class DeviceFacade(val deviceId: String) {
    var mode: Int = 0
    var lanReq: Int = 0
    var preConnect: Int = 0
    var useCameraHubCache: Boolean = true
    val createdAt: Long = System.currentTimeMillis()
    var customizedIoTDevice: CustomizedIoTDevice? = null
    /** The camera behind the link; there is none without a device link. */
    val cameraDoNotUseMe: Camera? = null

    private val statusObservers = LinkedHashSet<Consumer<ConnectStatus>>()
    private val messageObservers = LinkedHashSet<Consumer<MessageCode>>()
    private var failureReported = false

    val instruct: DeviceInstruct = object : DeviceInstruct(this) {
        override fun sendInternal(instruction: Instruction) {}
        override fun connected(): Boolean = this@DeviceFacade.connected()
    }

    fun connected(): Boolean = false

    fun setPreConnect(value: Int) { preConnect = value }

    /** Answers once with FAILED: no device link can be opened here. */
    fun connect() {
        if (failureReported) return
        failureReported = true
        val status = ConnectStatus(deviceId, Status.FAILED, -1, "device link not available")
        statusObservers.toList().forEach { it.accept(status) }
    }

    fun disconnect() { failureReported = false }

    fun observeConnectStatus(observer: Consumer<ConnectStatus>) { statusObservers.add(observer) }
    fun unObserveConnectStatus(observer: Consumer<ConnectStatus>) { statusObservers.remove(observer) }
    fun observeMessageCode(observer: Consumer<MessageCode>) { messageObservers.add(observer) }
    fun unObserveMessageCode(observer: Consumer<MessageCode>) { messageObservers.remove(observer) }

    override fun toString(): String = "DeviceFacade($deviceId)"
}
