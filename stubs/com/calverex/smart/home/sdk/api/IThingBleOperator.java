// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.android.ble.api.BleScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;

public interface IThingBleOperator {
    void stopLeScan();
    void startLeScan(LeScanSetting setting, BleScanResponse response);
}
