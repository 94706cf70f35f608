// Stand-in for the device SDK class TimerDeviceTypeEnum (skeleton)
package com.tuya.smart.android.device.enums;

public enum TimerDeviceTypeEnum {
    DEVICE
}
