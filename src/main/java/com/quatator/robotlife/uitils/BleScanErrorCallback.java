/*
 * Receives an IError callback and passes its code and message unchanged to
 * BleScanUtils.onBindFailure, adding no handling of its own.
 */
package com.quatator.robotlife.uitils;

public final class BleScanErrorCallback implements com.quatator.library.framwork.net.callback.IError {
    public BleScanErrorCallback() {}

    public BleScanErrorCallback(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.IError
    public final void onError(int code, String msg) {
        BleScanUtils.onBindFailure(code, msg);
    }
}
