/*
 * Handles the device's answer to a file-ready request for one file. The expected reply starts the
 * upload of fileInfo. Any other list, including an empty or longer one, or an error, reports a
 * failure for that file instead.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.device.filetrans.FileInfoModel
import com.calverex.smart.sdk.device.filetrans.FileResponse

class FileReadyCallback(private val fileInfo: FileInfoModel) : IThingResultCallback<List<FileResponse>> {

    override fun onSuccess(data: List<FileResponse>) {
        // A single response with code 0 means the device is ready for the file
        if (data.size == 1 && data[0].code.toInt() == 0) {
            startUpload(fileInfo)
        } else {
            reportUploadFailure(
                fileInfo,
                "[publishTransparentDataAsync] File ready failed: ${fileInfo.fileName}, code: ${data.getOrNull(0)?.code}"
            )
        }
    }

    override fun onError(errorCode: String, errorMessage: String) {
        reportUploadFailure(
            fileInfo,
            "[publishTransparentDataAsync] File ready error: $errorCode, $errorMessage"
        )
    }
}
