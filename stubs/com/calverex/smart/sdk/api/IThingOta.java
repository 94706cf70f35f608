// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.api;


public interface IThingOta {
    void setOtaListener(IOtaListener a0);
    void startOta();
    void onDestroy();
    void getOtaInfo(IGetOtaInfoCallback a0);
    void getAutoUpgradeSwitchState(IThingDataCallback a0);
    void changeAutoUpgradeSwitchState(int a0, IResultCallback a1);
}
