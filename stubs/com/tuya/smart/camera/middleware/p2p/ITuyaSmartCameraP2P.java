// Stand-in for the device SDK class ITuyaSmartCameraP2P (skeleton)
package com.tuya.smart.camera.middleware.p2p;

public class ITuyaSmartCameraP2P<T> {
}
