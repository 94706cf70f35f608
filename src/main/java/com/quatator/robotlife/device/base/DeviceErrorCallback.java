/*
 * Network error callback that hands each error code and message to
 * AbstractDeviceManager.logRemoveCodeMessage and does nothing else; the int constructor ignores
 * its argument.
 */
package com.quatator.robotlife.device.base;

import com.quatator.library.framwork.net.callback.IError;

public final class DeviceErrorCallback implements IError {
    public DeviceErrorCallback() {}

    @Override // com.quatator.library.framwork.net.callback.IError
    public final void onError(int i, String str) {
        AbstractDeviceManager.logRemoveCodeMessage(i, str);
    }

    public DeviceErrorCallback(int i) {}
}
