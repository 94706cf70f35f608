// Stand-in for the device SDK class ITuyaDevicePlugin (skeleton)
package com.tuya.smart.interior.api;

public class ITuyaDevicePlugin {
}
