// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.camera.sdk.api;

public interface IThingIPCCore {
    <R> R createCameraP2P(String a0);
}
