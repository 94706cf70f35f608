// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.interior.api;

public interface IThingDevicePlugin {
    DeviceDataManager getThingSmartDeviceInstance();
    /** The devices the app knows, by id. */
    interface DeviceDataManager { com.calverex.smart.sdk.bean.DeviceBean getDev(String devId); }

    com.calverex.smart.sdk.api.IThingDevice newDeviceInstance(String devId);

    DevListCacheManager getDevListCacheManager();

    /** The device list of the current home, as last loaded. */
    interface DevListCacheManager { java.util.List<com.calverex.smart.sdk.bean.DeviceBean> getDevList(); }
}
