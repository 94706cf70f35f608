/*
 * Handles an error from pushDeviceName by closing the loading dialog only. result is not set, so
 * the bind-success page stays open.
 */
package com.quatator.robotlife.ui.device.bind_success;

import com.quatator.library.framwork.net.callback.IError;

public final class UpdateErrorCallback implements IError {
    public final DeviceBindSuccessViewModel viewModel;

    public UpdateErrorCallback(DeviceBindSuccessViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(int code, String msg) {
        this.viewModel.closeLoadingDialog();
    }
}
