package com.calverex.sdk.device.filetrans

/**
 * Removes the pending delete-file callback of the device.
 */
internal suspend fun FileTransfer.deleteDeviceFile(deviceId: String) =
    removeCallback(deleteCallbackMap, deleteMutex, deviceId)
