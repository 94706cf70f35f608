/*
 * Wraps a DeviceCommandCallback as a Kotlin no-argument function whose invocation calls
 * closeLoading, so Kotlin code can run it as a lambda.
 */
package com.quatator.robotlife.uitils;

import kotlin.Unit;

public final class CloseLoadingFunction implements kotlin.jvm.functions.Function0 {
    public final CoroutineTimeoutUtil.DeviceCommandCallback callback;

    public CloseLoadingFunction(final CoroutineTimeoutUtil.DeviceCommandCallback callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        callback.closeLoading();
        // Function0 must return an object, so Unit is returned and callers get no result.
        return Unit.INSTANCE;
    }
}
