/*
 * Result handler for a device command sent by DeviceN3DetailActivity. On success it opens
 * MapEditCommonActivity in mode 1 with the laser map, path data, map bean and center offset that
 * rmView currently holds. On error it shows a toast that joins the message and the code.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

class DeviceN3DetailActivity$30 implements TuyaDeviceHandleUtils.IDeviceHandelResult {
    public final DeviceN3DetailActivity this$0;

    @Override
    public void onError(String errorCode, String errorMessage) {
        ToastUtils.show(errorMessage + "：" + errorCode);
    }

    public DeviceN3DetailActivity$30(DeviceN3DetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess() {
        MapEditCommonActivity.startActivity(this.this$0.mContext, 1, this.this$0.binding.rmView.getLaserMapData(), this.this$0.binding.rmView.getPathLaserData(), this.this$0.binding.rmView.getMapDataBean(), this.this$0.binding.rmView.getCenterOffsetXY(), this.this$0.thirdDeviceId);
    }
}
