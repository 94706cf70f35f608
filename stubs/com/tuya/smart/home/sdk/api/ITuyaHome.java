// Stand-in for the device SDK class ITuyaHome (skeleton)
package com.tuya.smart.home.sdk.api;

public class ITuyaHome {
}
