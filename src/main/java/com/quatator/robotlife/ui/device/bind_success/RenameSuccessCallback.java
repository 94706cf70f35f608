/*
 * Runs after the COOLKIT rename succeeds and ignores the response. It passes the name kept at
 * construction to pushDeviceName, which saves that name on the app server.
 */
package com.quatator.robotlife.ui.device.bind_success;

import com.quatator.library.framwork.net.callback.ISuccess;

public final class RenameSuccessCallback implements ISuccess {
    public final DeviceBindSuccessViewModel viewModel;
    public final String name;

    public RenameSuccessCallback(DeviceBindSuccessViewModel viewModel, String name) {
        this.viewModel = viewModel;
        this.name = name;
    }

    @Override
    public final void onSuccess(Object response) {
        this.viewModel.pushDeviceName(this.name);
    }
}
