// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IMultiModeActivatorListener {
    void onSuccess(DeviceBean a0);
    void onFailure(int a0, String a1, Object a2);
}
