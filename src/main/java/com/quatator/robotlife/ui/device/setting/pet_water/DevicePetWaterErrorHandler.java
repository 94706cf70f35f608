/*
 * Implements the network error callback by closing the view model's loading dialog, ignoring both
 * the error code and the message.
 */
package com.quatator.robotlife.ui.device.setting.pet_water;

import com.quatator.library.framwork.net.callback.IError;

public final class DevicePetWaterErrorHandler implements IError {

    public final DevicePetWaterSettingViewModel viewModel;

    public DevicePetWaterErrorHandler(DevicePetWaterSettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(int code, String msg) {
        viewModel.closeLoadingDialog();
    }

}
