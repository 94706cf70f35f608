// Stand-in for the device SDK class IRequestMallEntranceCallback (skeleton)
package com.tuya.smart.tuyamall.api;

public class IRequestMallEntranceCallback {
}
