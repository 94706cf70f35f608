package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener
import com.calverex.smart.android.sweeper.bean.SweeperByteData
import com.quatator.robotlife.uitils.LogUploadUtils

/**
 * Sweeper-data listener bound to this MapImpl via the device id.
 *
 * Events of other devices are ignored; map data (type 0) and path data
 * (type 1) of this device are forwarded to [MapImpl].
 */
class MapSweeperDataListener(
    private val device: TuyaDevice,
    private val impl: MapImpl,
) : IThingSweeperByteDataListener {
    override fun onFailure(errorCode: Int, errorMessage: String) {
        LogUploadUtils.e(
            "in MapImpl.monitorSweeperData.IThingSweeperByteDataListener.onFailure, " +
                "errorCode: $errorCode, errorMessage: $errorMessage"
        )
    }

    override fun onSweeperByteData(sweeperByteData: SweeperByteData) {
        // Ids are compared case-insensitively, so ids that differ only in letter case count as
        // this device.
        if (!sweeperByteData.devId.equals(device.deviceId, ignoreCase = true)) {
            return
        }
        val data = sweeperByteData.data
        when (sweeperByteData.type) {
            // Both go through launchSerialized; types other than 0 and 1 are dropped.
            0 -> impl.launchSerialized { impl.updateMapData(data) }
            1 -> impl.launchSerialized { impl.updatePathData(data) }
        }
    }
}
