package com.quatator.robotlife.uitils.iot;

import com.quatator.library.framwork.net.callback.IError;

/**
 * 设备错误信息转发器
 */
public final class DeviceErrorForwarder implements IError {
    public DeviceErrorForwarder() {}

    @Override
    public final void onError(int code, String errorMsg) {
       // Every error goes straight to DeviceManagerUtils.showToast, unchanged and
       // unfiltered.
       DeviceManagerUtils.showToast(code, errorMsg);
    }

    // 与无参构造相同，参数不使用
    public DeviceErrorForwarder(int unused) {}
}
