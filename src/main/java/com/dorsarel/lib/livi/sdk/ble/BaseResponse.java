/*
 * Shared error callback. Positive codes mean permission, location or Bluetooth setup failures,
 * negative codes mean link, missing home or timeout, and zero is success.
 */
package com.dorsarel.lib.livi.sdk.ble;

public interface BaseResponse {
    int FAIL_LOCATION_PERMISSIONS = 0x01;
    int FAIL_LOCATION_SERVICE = 0x02;

    int FAIL_BLE_PERMISSIONS = 0x03;
    int FAIL_BLE_NOT_SUPPORT = 0x04;
    int FAIL_BLE_NOT_OPENED = 0x05;
    int FAIL_OTHER = 0x06;

    int FAIL_BLE_LINK = -0x01;
    int FAIL_HOME_NOT_EXIST = -0x02;
    int FAIL_TIMEOUT = -0x03;
    int SUCCESS = 0;

    void onError(int code, String msg);
}
