/*
 * Adapts the mesh device listener to one lambda that receives a node id and raw dps string from
 * each data-point update.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener

class MeshDeviceListener constructor(
    private val listener: (nodeId: String?, dps: String?) -> Unit
) : IMeshDevListener {

    override fun onDevInfoUpdate(devId: String?) {

    }

    /**
     * The isFromLocal flag is dropped, so the lambda cannot tell whether an update was marked
     * local.
     */
    override fun onDpUpdate(nodeId: String?, dps: String?, isFromLocal: Boolean) {
        listener.invoke(nodeId, dps)
    }

    /**
     * Network, raw data, removal and online/offline list events have empty bodies and are not
     * forwarded.
     */
    override fun onNetworkStatusChanged(meshId: String?, status: Boolean) {
    }

    override fun onRawDataUpdate(rawData: ByteArray?) {
    }

    override fun onRemoved(devId: String?) {
    }

    override fun onStatusChanged(onlines: List<String>?, offlines: List<String>?, fromGwId: String?) {
    }
}
