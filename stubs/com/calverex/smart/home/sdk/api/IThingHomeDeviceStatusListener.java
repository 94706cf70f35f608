// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

public interface IThingHomeDeviceStatusListener {
    void onDeviceDpUpdate(String a0, String a1);
    void onDeviceInfoUpdate(String a0);
    void onDeviceStatusChanged(String a0, boolean a1);
}
