package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback
import kotlin.jvm.internal.Ref

/**
 * Records the outcome of starting the P2P sweeper observer.
 *
 * @param sessionVersion session this start belongs to; the outcome is only
 *   recorded if the observer state transition for this session succeeds.
 */
class P2PSweeperCallback(
    private val sdkStartSucceeded: Ref.BooleanRef,
    private val impl: MapImpl,
    private val sessionVersion: Int,
    private val failedSessionVersion: Ref.ObjectRef<Int?>,
    private val startFailureCode: Ref.ObjectRef<Int?>,
    private val startedSessionVersion: Ref.ObjectRef<Int?>,
) : SweeperP2PCallback {
    override fun onFailure(errorCode: Int) {
        // The raw SDK outcome is recorded even for a stale session, before the transition check.
        sdkStartSucceeded.element = false
        // A stale session fails the transition, so no failure details are written for it.
        if (!impl.tryTransitionObserver(sessionVersion, MapImpl.P2PObserverState.Idle)) return
        failedSessionVersion.element = sessionVersion
        startFailureCode.element = errorCode
    }

    override fun onSuccess() {
        sdkStartSucceeded.element = true
        if (!impl.tryTransitionObserver(sessionVersion, MapImpl.P2PObserverState.Started)) return
        startedSessionVersion.element = sessionVersion
    }
}
