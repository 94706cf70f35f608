package com.quatator.robotlife.device.tuya.core

import android.util.Log
import com.calverex.smart.sweepe.p2p.bean.SweeperP2PBean
import com.quatator.library.utils.UIUtils
import kotlinx.coroutines.delay

/**
 * Hex-decodes the SDK payload. Type 0 is map data and goes to
 * [updateMapData] unless it equals the current map; any other type is passed
 * to [handlePathBytes] after a 90ms delay.
 */
internal suspend fun MapImpl.handleP2PReceiveData(
    sessionVersion: Int,
    type: Int,
    data: SweeperP2PBean,
) {
    // Payloads from an older session are dropped.
    if (!isCurrentSession(sessionVersion)) {
        return
    }
    if (type == 0) {
        val bytes = UIUtils.hex2byte(data.data)
        // Skips only when the bytes equal the current map and path data has already arrived. With
        // no current map, contentEquals is false.
        if (device.currentMap.value?.mapData.contentEquals(bytes) && pathReady) {
            Log.d("devuser", "map data is same, no need to update")
            return
        }
        updateMapData(bytes)
        pathReady = false
    } else {
        delay(90)
        val pathBytes = UIUtils.hex2byte(data.data)
        handlePathBytes(pathBytes, 0)
        pathReady = true
    }
}
