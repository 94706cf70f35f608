// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

public interface OperationDelegateCallBack {
    void onSuccess(int a0, int a1, String a2);
    void onFailure(int a0, int a1, int a2);
}
