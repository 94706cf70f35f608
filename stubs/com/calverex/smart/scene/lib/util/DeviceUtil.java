// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.scene.lib.util;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

public class DeviceUtil {
    /** The device as the SDK's cache knows it, or null. */
    public static DeviceBean getDevice(String devId) { return ThingHomeSdk.getDataInstance().getDeviceBean(devId); }
}
