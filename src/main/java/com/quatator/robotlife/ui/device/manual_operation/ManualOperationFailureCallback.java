/*
 * Turns a failure report into a call to the static noOpAlt method of
 * DeviceNewManualOperationActivity; neither constructor keeps any state, and the int argument is
 * ignored.
 */
package com.quatator.robotlife.ui.device.manual_operation;

import com.quatator.library.framwork.net.callback.IFailure;

/**
 * Failure callback that forwards to {@link DeviceNewManualOperationActivity}.
 */
public final class ManualOperationFailureCallback implements IFailure {
    public ManualOperationFailureCallback() {}

    @Override
    public void onFailure() {
        DeviceNewManualOperationActivity.noOpAlt();
    }

    public ManualOperationFailureCallback(int i) {}
}
