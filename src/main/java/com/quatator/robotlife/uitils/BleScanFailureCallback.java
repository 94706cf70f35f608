/*
 * Receives an IFailure callback and calls BleScanUtils.onBindFinished, which takes no arguments,
 * so nothing about the failure is passed on.
 */
package com.quatator.robotlife.uitils;

public final class BleScanFailureCallback implements com.quatator.library.framwork.net.callback.IFailure {
    public BleScanFailureCallback() {}

    public BleScanFailureCallback(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.IFailure
    public final void onFailure() {
        BleScanUtils.onBindFinished();
    }
}
