/*
 * Handles an error from the model-name request by closing the view model's loading dialog. devName
 * is left as it was, and result is not set.
 */
package com.quatator.robotlife.ui.device.bind_success;

import com.quatator.library.framwork.net.callback.IError;

public final class ModelNameErrorCallback implements IError {
    public final DeviceBindSuccessViewModel viewModel;

    public ModelNameErrorCallback(DeviceBindSuccessViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(int code, String msg) {
        this.viewModel.closeLoadingDialog();
    }
}
