package com.calverex.sdk.device.filetrans

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.device.filetrans.FileResponse

/**
 * Registers the callback for delete-file responses from the device.
 */
internal suspend fun FileTransfer.deleteDeviceFile(
    deviceId: String,
    resultCallback: IThingResultCallback<List<FileResponse>>
) = registerCallback(deleteCallbackMap, deleteMutex, deviceId, resultCallback)
