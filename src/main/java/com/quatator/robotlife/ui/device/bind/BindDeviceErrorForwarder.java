package com.quatator.robotlife.ui.device.bind;

import com.quatator.library.framwork.net.callback.IError;

/**
 * Passes code and msg unchanged to BindDeviceActivity.o; the int constructor argument is ignored.
 */
public final class BindDeviceErrorForwarder implements IError {
    public BindDeviceErrorForwarder() {
    }

    @Override
    public final void onError(int code, String msg) {
        BindDeviceActivity.o(code, msg);
    }

    public BindDeviceErrorForwarder(int i) {
    }
}
