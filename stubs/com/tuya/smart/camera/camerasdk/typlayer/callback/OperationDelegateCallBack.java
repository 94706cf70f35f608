// Stand-in for the device SDK class OperationDelegateCallBack (skeleton)
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface OperationDelegateCallBack {
}
