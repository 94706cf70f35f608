// Stand-in for the device SDK class IGetMallUrlCallback (skeleton)
package com.tuya.smart.tuyamall.api;

public class IGetMallUrlCallback {
}
