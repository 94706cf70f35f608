// Stand-in for the device SDK class DeviceBean (skeleton)
package com.tuya.smart.sdk.bean;

public class DeviceBean {
}
