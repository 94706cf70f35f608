/*
 * Relays the result of a device command to the mop-floor detail screen: errors become a toast,
 * success turns edit mode on.
 */
package com.quatator.robotlife.ui.device.detail.mop_floor;

import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

class DeviceMopFloorDetailResultCallback implements TuyaDeviceHandleUtils.IDeviceHandelResult {

    private final DeviceMopFloorDetailActivity  activity;

    public DeviceMopFloorDetailResultCallback(DeviceMopFloorDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        ToastUtils.show(errorMessage + "：" + errorCode);
    }

    @Override
    public void onSuccess() {
        // Passing true is the only reaction to a successful command, so the screen enters edit
        // mode only after the device accepts it.
        activity.applyEditMode(true);
    }
}
