package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.android.sweeper.IThingByteDataListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * One-shot SDK callback that resumes [continuation] with the received bytes,
 * or `null` on error.
 */
class MapDataByteCallback(
    private val continuation: CancellableContinuation<ByteArray?>,
) : IThingByteDataListener {
    override fun onFailure(errorCode: Int, errorMessage: String) {
        // Resumes without a guard, so exactly one of these two methods may be called, and only
        // once.
        continuation.resume(null)
    }

    override fun onSweeperByteData(data: ByteArray) {
        continuation.resume(data)
    }
}
