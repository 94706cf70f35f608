// Stand-in for the device SDK class ITuyaDevice (skeleton)
package com.tuya.smart.sdk.api;

public class ITuyaDevice {
}
