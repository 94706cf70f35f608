// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IThingDataManager {
    com.calverex.smart.home.sdk.bean.HomeBean getHomeBean(long homeId);
    void queryDev(String devId, com.calverex.smart.sdk.api.IThingDataCallback<com.calverex.smart.sdk.bean.DeviceBean> callback);
    com.calverex.smart.sdk.bean.DeviceBean getDeviceBean(String devId);
}
