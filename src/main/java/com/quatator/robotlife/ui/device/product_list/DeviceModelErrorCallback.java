/*
 * Implements IError by passing every error's code and message, unchanged, to the static method
 * ProductListViewModel.logDeviceModelError.
 */
package com.quatator.robotlife.ui.device.product_list;

import com.quatator.library.framwork.net.callback.IError;

public final class DeviceModelErrorCallback implements IError {
    public DeviceModelErrorCallback() {}

    @Override
    public final void onError(int code, String message) {
        ProductListViewModel.logDeviceModelError(code, message);
    }

    // The argument is ignored.
    public DeviceModelErrorCallback(int i) {}
}
