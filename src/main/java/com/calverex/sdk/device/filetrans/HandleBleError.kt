/*
 * Removes the device's pending callback from the given map under its mutex, then reports one error
 * to the caller. The error code is chosen by isTimeout, and its message is looked up through
 * ErrorMessageMapper.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.sdk.ble.core.blemesh.BleLogger
import com.calverex.sdk.device.ErrorMessageMapper
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/**
 * Standardizes BLE failure handling and callback cleanup.
 */
internal suspend fun FileTransfer.handleBleError(
    callbackMap: MutableMap<String, Job>,
    callbackMapMutex: Mutex,
    deviceId: String,
    isTimeout: Boolean,
    errorType: String,
    errorCode: String,
    resultCallback: IThingResultCallback<*>
) {
    removeCallback(callbackMap, callbackMapMutex, deviceId)
    // A timeout reports errorType and anything else reports errorCode; for example, isTimeout=true
    // with errorType "16008" reports code 16008.
    val code = if (isTimeout) errorType else errorCode
    val message = ErrorMessageMapper().message(code)
    BleLogger.log("Handling BLE error for device $deviceId: errorCode=$code, errorMessage=", message, "ThingFileTransfer")
    resultCallback.onError(code, ErrorMessageMapper().message(code))
}
