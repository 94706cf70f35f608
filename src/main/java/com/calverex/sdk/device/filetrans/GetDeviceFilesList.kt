/*
 * Requests the device's file list. The callback is first registered in listCallbackMap, then the
 * request is sent over BLE with a 10-second limit. A send failure is passed to reportBleError with
 * the list map and mutex and the codes 16008 and 16002.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.device.filetrans.FileInfoModel
import java.io.IOException

/**
 * Requests the device file list and registers callbacks for list responses.
 */
internal suspend fun FileTransfer.getDeviceFilesList(
    deviceId: String,
    resultCallback: IThingResultCallback<List<FileInfoModel>>,
    data: ByteArray,
) {
    registerCallback(listCallbackMap, listMutex, deviceId, resultCallback)

    val sendResult = sendBleData(deviceId, data, timeoutMillis = 10_000L)
    val sendError = sendResult.exceptionOrNull()
    if (sendError != null) {
        // A timeout is recognised only by an IOException with the exact message "BLE send
        // timeout".
        reportBleError(
            deviceId = deviceId,
            timeoutType = "16008",
            errorType = "16002",
            mutex = listMutex,
            callbackMap = listCallbackMap,
            resultCallback = resultCallback,
            isTimeout = sendError is IOException && sendError.message == "BLE send timeout"
        )
    }
}
