/*
 * Network failure callback that clears upgradeTipKey on the DeviceM3DetailViewModel it was given,
 * so no tip key is left after a failed request.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.library.framwork.net.callback.IFailure;

public final class DeviceM3DetailFailureHandler implements IFailure {
    public final DeviceM3DetailViewModel viewModel;

    public DeviceM3DetailFailureHandler(DeviceM3DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure() {
        viewModel.upgradeTipKey = null;
    }
}
