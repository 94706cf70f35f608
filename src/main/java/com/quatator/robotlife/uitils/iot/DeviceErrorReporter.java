package com.quatator.robotlife.uitils.iot;

import com.quatator.library.framwork.net.callback.IError;

/**
 * 设备错误的汇报 只有提取到的code 和 msg
 */
public final class DeviceErrorReporter implements IError {
    public DeviceErrorReporter() {}

    @Override
    public final void onError(int code, String errorMsg) {
        // Every error goes straight to DeviceManagerUtils.showToast, unchanged and
        // unfiltered.
        DeviceManagerUtils.showToast(code, errorMsg);

    }

    // 与无参构造相同，参数不使用
    public DeviceErrorReporter(int unused) {}
}
