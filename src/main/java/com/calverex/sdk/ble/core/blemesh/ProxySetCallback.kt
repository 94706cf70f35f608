/*
 * Receives the result of one setProxy attempt started by resetProxy and updates
 * BleMeshControllerManager's shared state. Success makes the controller the proxy and watches its
 * device. Failure excludes the device from later scans until trySetProxy clears it. Both paths
 * schedule the next heartbeat in 3000 ms.
 */
package com.calverex.sdk.ble.core.blemesh

import com.calverex.sdk.ble.core.manager.ToastUtils2
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.DeviceBean

internal class ProxySetCallback(val controller: BleMeshController, val bean: DeviceBean, val devId: String?) : IThingResultCallback<Int> {
    override fun onSuccess(result: Int?) {
        L.i(
            "BleMeshControllerManager",
            "[set proxy] set targetBleMeshController success, result:" + result
        )
        BleMeshControllerManager.targetBleMeshController = controller
        // Watching the new proxy device lets its offline event clear the target later.
        BleMeshControllerManager.registerListener(bean)
        BleMeshControllerManager.heartBeat(3000L)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        ToastUtils2.logMulti(
            "[set proxy] set targetBleMeshController error, errorCode:",
            errorCode,
            ", errorMessage:",
            errorMessage,
            "BleMeshControllerManager"
        )
        // Remember the failed device so the next heartbeat tries another one
        if (!devId.isNullOrEmpty()) {
            BleMeshControllerManager.failProxyDeviceBean[devId] = bean
        }
        BleMeshControllerManager.heartBeat(3000L)
        BleMeshControllerManager.targetBleMeshController = null
    }
}
