// Stand-in for the device SDK's device plug-in contract (no device cloud plug-in is installed here).
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaDevicePlugin {
    interface DeviceInstance {
        DeviceBean getDev(String devId);
    }

    DeviceInstance getTuyaSmartDeviceInstance();
}
