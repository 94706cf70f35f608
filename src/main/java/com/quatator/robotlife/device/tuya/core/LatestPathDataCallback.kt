/*
 * Receives the latest path bytes from the sweeper SDK, logs their size and a hex dump, then hands
 * them to MapImpl.updatePathData; a failure is only written to the uploaded log.
 */
package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.android.sweeper.IThingByteDataListener
import com.quatator.library.utils.LogUtil
import com.quatator.robotlife.PrefixedLogger
import com.quatator.robotlife.uitils.LogUploadUtils

class LatestPathDataCallback(
    private val impl: MapImpl,
) : IThingByteDataListener {
    override fun onFailure(errorCode: Int, errorMessage: String) {
        LogUploadUtils.e(
            "in MapImpl.getLatestPathData.getSweeperByteData.onFailure, errorCode: $errorCode, errorMessage: $errorMessage"
        )
    }

    override fun onSweeperByteData(data: ByteArray) {
        LogUtil.d("路线PathData", "Received path data size: ${data.size} bytes")
        // Each byte becomes two uppercase hex digits, separated by spaces, so the bytes 10 and -1
        // give "0A FF".
        PrefixedLogger.log(
            "Path data hex dump: ",
            data.joinToString(" ") { "%02X".format(it) },
            "路线PathData",
        )
        impl.updatePathData(data)
    }
}
