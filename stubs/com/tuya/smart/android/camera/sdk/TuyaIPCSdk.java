// Stand-in for the camera SDK entry: no camera stack is present here, so there is no camera instance.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;

public final class TuyaIPCSdk {
    public interface CameraInstance {
        ITuyaSmartCameraP2P<Object> createCameraP2P(String devId);
    }

    public static CameraInstance getCameraInstance() { return null; }
}
