/*
 * Turns a BLE send callback into the result of a suspended coroutine by resuming the given
 * continuation with a success or failure Result. On failure the timeout job is cancelled; on
 * success it keeps running and is stored in FileTransfer.timeoutJobs under the device id.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.sdk.ble.core.blemesh.BleLogger
import com.calverex.smart.android.ble.api.OnBleSendChannelListener
import com.calverex.smart.android.common.utils.L
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlin.Result
import kotlin.coroutines.resume

/**
 * BLE send callback to manage timeout cancellation.
 */
internal class BleSendListener(
    private val deviceId: String,
    private val timeoutJob: Job,
    private val continuation: CancellableContinuation<Result<Unit>>
) : OnBleSendChannelListener {
    override fun onFailure(code: Int, msg: String?) {
        BleLogger.log("BLE send failure for device $deviceId: code=$code, msg=", msg, "ThingFileTransfer")
        timeoutJob.cancel()
        // The continuation is resumed only while it is active, so one that has already finished or
        // been cancelled is not resumed again.
        if (continuation.isActive) {
            continuation.resume(Result.failure(IOException(msg ?: "send error code: $code")))
        }
    }

    override fun onSuccess() {
        L.i("ThingFileTransfer", "BLE send success for device $deviceId")
        FileTransfer.timeoutJobs[deviceId] = timeoutJob
        if (continuation.isActive) {
            continuation.resume(Result.success(Unit))
        }
    }
}
