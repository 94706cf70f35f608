// Stand-in for the robot SDK's BLE scan listener: gets each new device and hands on the scan's response.
package com.dorsarel.ble;

import com.dorsarel.connectivity.BleScanner;
import com.dorsarel.lib.livi.sdk.ble.BleDevice;
import com.dorsarel.lib.livi.sdk.ble.BleScanResponse;

public interface BleScanListener extends BleScanner.ScanListener {

    void onDeviceFound(BleDevice device);

    BleScanResponse getScanResponse();
}
