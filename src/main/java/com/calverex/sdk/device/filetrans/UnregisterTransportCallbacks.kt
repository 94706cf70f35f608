/*
 * Removes the callbacks registered for devId from pendingCallbacks under callbackMutex.
 */
package com.calverex.sdk.device.filetrans

suspend fun unregisterTransportCallbacks(devId: String) {
    unregisterCallbacks(pendingCallbacks, callbackMutex, devId)
}
