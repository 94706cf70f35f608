// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

public interface IThingHomeStatusListener {
    void onDeviceAdded(String a0);
    void onDeviceRemoved(String a0);
    void onGroupAdded(long a0);
    void onGroupRemoved(long a0);
    void onMeshAdded(String a0);
}
