// Stand-in for the device SDK class TuyaGeoFence (skeleton)
package com.tuya.smart.sdk.bean;

public class TuyaGeoFence {
}
