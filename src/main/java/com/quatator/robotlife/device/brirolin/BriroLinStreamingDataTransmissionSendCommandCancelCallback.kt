/*
 * Cancellation callback that resumes the waiting send with SendResult.Error, code 0, so the caller
 * receives an error value through its normal result path.
 */
package com.quatator.robotlife.device.brirolin

import com.quatator.robotlife.device.brirolin.BriroLinStreamingDataTransmission.SendResult
import kotlinx.coroutines.CancellableContinuation

internal class BriroLinStreamingDataTransmissionSendCommandCancelCallback(private val continuation: CancellableContinuation<SendResult>) : Function0<Unit?> {

    override fun invoke() {
        resumeWithDataNull()
    }

    private fun resumeWithDataNull() {
        continuation.resumeWith(Result.success(SendResult.Error(0, "data is null")))
    }

}
