/*
 * Sends the delete-file payload over BLE with an 8-second limit. Only when the send fails is the
 * failure passed to reportBleError, along with the delete callback map and mutex. A successful
 * send reports nothing here.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.device.filetrans.FileResponse
import java.io.IOException

/**
 * Sends the delete-file command to the device and reports send failures.
 */
internal suspend fun FileTransfer.deleteDeviceFile(
    deviceId: String,
    data: ByteArray,
    resultCallback: IThingResultCallback<List<FileResponse>>
) {
    val sendResult = sendBleData(deviceId, data, timeoutMillis = 8_000L)
    val sendError = sendResult.exceptionOrNull()
    if (sendError != null) {
        // Only an IOException whose message is exactly "BLE send timeout" counts as a timeout, and
        // every other error takes the non-timeout path.
        reportBleError(
            deviceId = deviceId,
            timeoutType = "16012",
            errorType = "16006",
            mutex = deleteMutex,
            callbackMap = deleteCallbackMap,
            resultCallback = resultCallback,
            isTimeout = sendError is IOException && sendError.message == "BLE send timeout"
        )
    }
}
