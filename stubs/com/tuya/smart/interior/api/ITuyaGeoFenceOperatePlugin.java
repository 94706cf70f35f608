// Stand-in for the device SDK class ITuyaGeoFenceOperatePlugin (skeleton)
package com.tuya.smart.interior.api;

public class ITuyaGeoFenceOperatePlugin {
}
