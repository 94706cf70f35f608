/*
 * Network success callback that passes the result object to AbstractDeviceManager.logData and does
 * nothing else; the int constructor ignores its argument.
 */
package com.quatator.robotlife.device.base;

import com.quatator.library.framwork.net.callback.ISuccess;

public final class DeviceSuccessCallback implements ISuccess {
    public DeviceSuccessCallback() {}

    @Override // com.quatator.library.framwork.net.callback.ISuccess
    public final void onSuccess(Object data) {
        AbstractDeviceManager.logData(data);
    }

    public DeviceSuccessCallback(int i) {}
}
