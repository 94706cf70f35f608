// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.api;

import java.util.ArrayList;

public interface IThingDevice {
    void registerDevListener(IDevListener a0);
    void unRegisterDevListener();
    void onDestroy();
    void publishDps(String a0, IResultCallback a1);
    void getDpList(ArrayList<String> a0, IResultCallback a1);
    void removeDevice(IResultCallback a0);
    void resetFactory(IResultCallback a0);
    void renameDevice(String a0, IResultCallback a1);
}
