/*
 * Adapts the mesh device listener to one lambda for data-point updates, passing the node id and
 * raw dps string as received.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener

class SigMeshDeviceListener constructor(
    private val listener: (meshAddr: String?, dps: String?) -> Unit
) : IMeshDevListener {

    override fun onDevInfoUpdate(devId: String?) {
    }

    /**
     * The first lambda argument is the nodeId value, whatever the lambda parameter is called, and
     * isFromLocal is dropped.
     */
    override fun onDpUpdate(nodeId: String?, dpStr: String?, isFromLocal: Boolean) {
        listener.invoke(nodeId, dpStr)
    }

    /**
     * Network, raw data, removal and status-list events have empty bodies and reach no caller.
     */
    override fun onNetworkStatusChanged(meshId: String?, status: Boolean) {
    }

    override fun onRawDataUpdate(rawData: ByteArray?) {
    }

    override fun onRemoved(devId: String?) {
    }

    override fun onStatusChanged(onlines: MutableList<String>?, offlines: MutableList<String>?, fromGwId: String?) {
    }

}
