// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import android.text.TextUtils;

import com.calverex.smart.sdk.bean.DeviceBean;

/** Mesh facts of a device, read from its cloud description. */
public class BleMeshDeviceUtils {
    public static boolean isBleMeshDevice(DeviceBean deviceBean) {
        return deviceBean.hasSigmeshCommunication || !TextUtils.isEmpty(deviceBean.meshId);
    }

    public static String getMeshId(DeviceBean deviceBean) {
        return deviceBean.meshId;
    }

    public static String getNodeId(DeviceBean deviceBean) {
        return deviceBean.nodeId;
    }
}
