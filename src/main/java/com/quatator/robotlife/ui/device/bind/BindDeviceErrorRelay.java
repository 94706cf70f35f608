package com.quatator.robotlife.ui.device.bind;

import com.quatator.library.framwork.net.callback.IError;

/**
 * Passes code and msg unchanged to BindDeviceActivity.onRequestError; the int constructor argument is ignored.
 */
public final class BindDeviceErrorRelay implements IError {
    public BindDeviceErrorRelay() {
    }

    @Override
    public final void onError(int code, String msg) {
        BindDeviceActivity.onRequestError(code, msg);
    }

    public BindDeviceErrorRelay(int i) {
    }
}
