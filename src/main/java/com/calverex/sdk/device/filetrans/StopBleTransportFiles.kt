package com.calverex.sdk.device.filetrans

import com.calverex.sdk.aistream.ErrorLog
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.device.filetrans.FileResponse
import com.calverex.smart.sdk.device.filetrans.FileStatusInfo
import com.calverex.smart.sdk.device.filetrans.ReqType
import com.calverex.smart.sdk.device.filetrans.Status
import java.io.IOException

/**
 * Fails all pending uploads, sends the stop packet, then waits for the device's answer through the
 * callback.
 */
suspend fun stopBleTransportFiles(
    devId: String,
    packet: ByteArray,
    callback: IThingResultCallback<List<FileResponse>>
) {
    // Report every pending upload as failed before sending the stop command
    val uploads = pendingUploads.toList()
    // Cleared before listeners run, working from a snapshot.
    pendingUploads.clear()
    uploads.forEach {
        fileTransferListener?.onFileTransfer(
            devId,
            FileStatusInfo().apply {
                status = Status.Failure
                fileId = it.fileId
                fileSize = it.fileSize
                reqType = ReqType.PUT
                fileType = it.fileType
                // Progress is reset to 0 rather than kept.
                progress = 0
            }
        )
    }
    // Registered before sending, so a reply that arrives as soon as the send completes finds its
    // callback. On a send error, completeWithError removes it again and reports the error.
    L.d("ThingFileTransfer", "stopTransportFiles: BLE channel, registerCallback.")
    registerCallback(pendingCallbacks, callbackMutex, devId, callback)
    val result = sendBleData(
        devId = devId,
        data = packet,
        timeout = 6000L,
        expectResponse = false
    )
    result.exceptionOrNull()?.let { e ->
        ErrorLog.logError("stopTransportFiles: BLE channel exception, error: ", e.message, "ThingFileTransfer")
        completeWithError(
            devId, "16012", "16006", callbackMutex, pendingCallbacks, callback,
            isTimeout = (e as? IOException)?.message == "BLE send timeout"
        )
    }
    L.i("ThingFileTransfer", "stopTransportFiles: BLE channel, cancelling remaining tasks.")
}
