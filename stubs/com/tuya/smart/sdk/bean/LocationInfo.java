// Stand-in for the device SDK class LocationInfo (skeleton)
package com.tuya.smart.sdk.bean;

public class LocationInfo {
}
