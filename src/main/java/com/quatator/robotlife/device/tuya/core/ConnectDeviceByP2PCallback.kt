package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * P2P connection callback.
 *
 * Resumes [cont] with (success, errorCode). [alreadyResumed] makes sure the
 * continuation is resumed at most once.
 */
internal class ConnectDeviceByP2PCallback(
    private val alreadyResumed: AtomicBoolean,
    private val cont: CancellableContinuation<Pair<Boolean, Int>>,
) : SweeperP2PCallback {

    override fun onSuccess() {
        // The first of success, failure or cancellation to set the flag wins; later callbacks are
        // dropped because resuming twice throws.
        if (alreadyResumed.compareAndSet(false, true)) {
            cont.resume(true to 0)
        }
    }

    override fun onFailure(errorCode: Int) {
        if (alreadyResumed.compareAndSet(false, true)) {
            cont.resume(false to errorCode)
        }
    }
}
