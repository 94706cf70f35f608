/*
 * Implements IFailureNew as a no-op: neither constructor does anything, the int argument is
 * ignored, and onFailureNew discards its message.
 */
package com.quatator.robotlife.ui.device.setting.device_consumables;

import com.quatator.library.framwork.net.callback.IFailureNew;

public final class ConsumablesFailureListener implements IFailureNew {
    public ConsumablesFailureListener() {
    }

    public ConsumablesFailureListener(int ignored) {
    }

    @Override
    public final void onFailureNew(String message) {

    }
}
