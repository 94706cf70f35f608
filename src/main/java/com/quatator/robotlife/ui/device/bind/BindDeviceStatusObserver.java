package com.quatator.robotlife.ui.device.bind;

import androidx.lifecycle.Observer;

/**
 * Casts each emitted value to Integer for BindDeviceActivity.onStatusChanged; the int constructor argument is
 * ignored.
 */
public final class BindDeviceStatusObserver implements Observer {
    public BindDeviceStatusObserver() {
    }

    @Override
    public final void onChanged(Object status) {
        BindDeviceActivity.onStatusChanged((Integer) status);
    }

    public BindDeviceStatusObserver(int i) {
    }
}
