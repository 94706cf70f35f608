/*
 * Network failure callback that hands each failure text to
 * AbstractDeviceManager.logRemoveMessageText and does nothing else; the int constructor ignores
 * its argument.
 */
package com.quatator.robotlife.device.base;

import com.quatator.library.framwork.net.callback.IFailureNew;

public final class DeviceFailureCallback implements IFailureNew {
    public DeviceFailureCallback() {}

    @Override // com.quatator.library.framwork.net.callback.IFailureNew
    public final void onFailureNew(String str) {
        AbstractDeviceManager.logRemoveMessageText(str);
    }

    public DeviceFailureCallback(int i) {}
}
