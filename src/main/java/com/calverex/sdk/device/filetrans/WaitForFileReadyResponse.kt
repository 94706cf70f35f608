/*
 * Registers a FileReadyCallback under devId, so the device's ready reply starts or fails this
 * upload.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.smart.sdk.device.filetrans.FileInfoModel

suspend fun waitForFileReadyResponse(fileInfo: FileInfoModel) {
    registerCallback(fileReadyCallbacks, fileReadyMutex, devId, FileReadyCallback(fileInfo))
}
