/*
 * Receives the callbacks of one BLE file upload and turns them into FileStatusInfo events for
 * fileTransferListener, keyed by devId. Each progress callback sends a Working event carrying the
 * speed value at that moment, while onSpeed passes new speeds to updateSpeed. Success sends one
 * Success event at 100 percent and then launches notifyUploadSuccess on scope. Failures go to
 * reportUploadFailure, and onDataFinish only logs.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.sdk.aistream.DebugLogWithInt
import com.calverex.sdk.ble.core.manager.ToastUtils2
import com.calverex.smart.android.ble.api.DataCustomChannelSpeedListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.device.filetrans.FileInfoModel
import com.calverex.smart.sdk.device.filetrans.FileStatusInfo
import com.calverex.smart.sdk.device.filetrans.ReqType
import com.calverex.smart.sdk.device.filetrans.Status
import kotlinx.coroutines.launch

class BleUploadListener(
    private val fileInfo: FileInfoModel,
    private val filePath: String
) : DataCustomChannelSpeedListener() {

    override fun onDataFinish(data: Map<String, Any>?) {
        L.d("ThingFileTransfer", "sendBLE: onDataFinish")
    }

    override fun onFail(code: Int, msg: String) {
        ToastUtils2.log(StringBuilder("bleFileUpload failed: ").append(code).append(", "), msg, "ThingFileTransfer")
        // Failure code 16020 is not reported to the listener
        if (code != 16020) {
            reportUploadFailure(fileInfo, "bleFileUpload failed: $code, $msg")
        }
    }

    override fun onProgress(percent: Int) {
        L.d("ThingFileTransfer", "sendBLE: progress: $percent, speed:${speed}")
        // Copied before apply because inside the block the bare name speed resolves to
        // FileStatusInfo's own property, so speed = speed would assign that field to itself.
        val currentSpeed = speed
        fileTransferListener?.onFileTransfer(
            devId,
            FileStatusInfo().apply {
                status = Status.Working
                fileId = fileInfo.fileId
                progress = percent
                fileSize = fileInfo.fileSize
                reqType = ReqType.PUT
                // Qualified for the same reason: an unqualified filePath here would mean the
                // FileStatusInfo field.
                filePath = this@BleUploadListener.filePath
                fileType = fileInfo.fileType
                speed = currentSpeed
            }
        )
    }

    override fun onSpeed(speed: Int) {
        DebugLogWithInt.logDebugWithInt("sendBLE: speed: ", speed, "ThingFileTransfer")
        updateSpeed(speed)
    }

    override fun onSuccess(json: String) {
        L.i("ThingFileTransfer", "bleFileUpload success: ${fileInfo.fileId}")
        fileTransferListener?.onFileTransfer(
            devId,
            FileStatusInfo().apply {
                status = Status.Success
                fileId = fileInfo.fileId
                progress = 100
                fileSize = fileInfo.fileSize
                reqType = ReqType.PUT
                filePath = this@BleUploadListener.filePath
                fileType = fileInfo.fileType
            }
        )
        // Runs after the Success event has been delivered, and onSuccess returns without waiting
        // for the launched coroutine.
        scope.launch { notifyUploadSuccess() }
    }
}
