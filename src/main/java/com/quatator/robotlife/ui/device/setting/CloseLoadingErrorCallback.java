/*
 * Error callback bound to one DeviceSettingViewModel. On any error it disregards the code and
 * message and closes that model's loading dialog.
 */
package com.quatator.robotlife.ui.device.setting;

import com.quatator.library.framwork.net.callback.IError;

public final class CloseLoadingErrorCallback implements IError {
    public final DeviceSettingViewModel viewModel;

    public CloseLoadingErrorCallback(DeviceSettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        viewModel.closeLoadingDialog();
    }
}
