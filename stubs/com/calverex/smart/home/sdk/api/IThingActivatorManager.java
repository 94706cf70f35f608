// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.ConfigProductInfoBean;
import com.calverex.smart.sdk.api.IMultiModeActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;

public interface IThingActivatorManager {
    IMultiModeActivator newMultiModeActivator();
    void getActivatorDeviceInfo(String a0, String a1, String a2, IThingDataCallback<ConfigProductInfoBean> a3);
}
