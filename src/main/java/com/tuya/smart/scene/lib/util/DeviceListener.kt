/*
 * Adapts the SDK device listener to one lambda: only data-point updates reach it, carrying the
 * device id and raw dps string as received.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.sdk.api.IDevListener

class DeviceListener constructor(
    private val listener: (devId: String?, dps: String?) -> Unit
) : IDevListener {

    /**
     * Info, network, removal and online-status events have empty bodies, so the lambda never sees
     * them.
     */
    override fun onDevInfoUpdate(devId: String?) {

    }

    override fun onDpUpdate(devId: String?, dpStr: String?) {
        listener.invoke(devId, dpStr)
    }

    override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

    }

    override fun onRemoved(devId: String?) {

    }

    override fun onStatusChanged(devId: String?, online: Boolean) {

    }

}
