// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingHome {
    void registerHomeStatusListener(IThingHomeStatusListener a0);
    void registerHomeDeviceStatusListener(IThingHomeDeviceStatusListener a0);
    void registerProductWarnListener(IWarningMsgListener a0);
    void getHomeLocalCache(IThingHomeResultCallback a0);
    void getHomeDetail(IThingHomeResultCallback a0);
    void unRegisterHomeStatusListener(IThingHomeStatusListener a0);
    void onDestroy();
    void updateHome(String a0, int a1, int a2, String a3, IResultCallback a4);
    void dismissHome(IResultCallback a0);
}
