/*
 * Same behaviour as ShowLoadingFunction: invoking it calls showLoading on the held
 * DeviceCommandCallback and returns Unit, so Kotlin code can run it.
 */
package com.quatator.robotlife.uitils;

import kotlin.Unit;

public final class ShowLoadingTask implements kotlin.jvm.functions.Function0 {
    public final CoroutineTimeoutUtil.DeviceCommandCallback callback;

    public ShowLoadingTask(final CoroutineTimeoutUtil.DeviceCommandCallback callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        callback.showLoading();
        return Unit.INSTANCE;
    }
}
