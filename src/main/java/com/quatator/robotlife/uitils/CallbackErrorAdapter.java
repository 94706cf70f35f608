/*
 * Lets a DeviceNetworkStepConfigUtils.Callback be registered wherever an IError handler is
 * expected.
 */
package com.quatator.robotlife.uitils;

/**
 * Forwards any IError callback to DeviceNetworkStepConfigUtils.Callback.onFailure().
 */
public final class CallbackErrorAdapter implements com.quatator.library.framwork.net.callback.IError {
    /**
     * Set once in the constructor; if it is null, onError throws a NullPointerException.
     */
    public final DeviceNetworkStepConfigUtils.Callback callback;

    public CallbackErrorAdapter(final DeviceNetworkStepConfigUtils.Callback callback) {
        this.callback = callback;
    }

    @Override // com.quatator.library.framwork.net.callback.IError
    public final void onError(int code, String msg) {
        callback.onFailure();
    }
}
