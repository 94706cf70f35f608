/*
 * Provisioning callback that reports progress steps 1 to 3 and success with a DeviceBean, and adds
 * failure codes 11 to 13 for onError.
 */
package com.dorsarel.lib.livi.sdk.ble;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface BleActivatorResponse extends BaseResponse {

    int STEP_START = 1;
    int STEP_DEVICE_CONNECTED = 2;
    int STEP_CLOUD_CONNECTING = 3;


    int FAIL_CONNECTION = 11;
    int FAIL_DISCOVERED_SERVICES = 12;
    int FAIL_COMMUNICATION = 13;

    void onStep(int step);

    void onActiveSuccess(DeviceBean device);
}
