package com.quatator.robotlife.device.tuya.core

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Cancellation handler that marks the continuation as already resumed, so a
 * late SDK callback does not resume it again.
 */
internal class AlreadyResumedMarker(private val alreadyResumed: AtomicBoolean) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // The result is ignored: if a callback already resumed, the flag simply stays set.
        alreadyResumed.compareAndSet(false, true)
    }
}
