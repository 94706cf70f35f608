/*
 * Adds the callback for devId to the shared pendingCallbacks store, with callbackMutex guarding
 * access; unregisterTransportCallbacks removes them.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.device.filetrans.FileResponse

suspend fun registerTransportCallback(
    devId: String,
    callback: IThingResultCallback<List<FileResponse>>
) {
    registerCallback(pendingCallbacks, callbackMutex, devId, callback)
}
