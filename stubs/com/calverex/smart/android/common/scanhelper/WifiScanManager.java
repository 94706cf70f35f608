// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.scanhelper;

public class WifiScanManager {
    public static WifiScanManager getInstance() { return INSTANCE; }
    private static final WifiScanManager INSTANCE = new WifiScanManager();
    public java.util.List<android.net.wifi.ScanResult> getScanCache() { return new java.util.ArrayList<>(); }
}
