// Stand-in for the device SDK class ITuyaGeoFencePlugin (skeleton)
package com.tuya.smart.interior.api;

public class ITuyaGeoFencePlugin {
}
