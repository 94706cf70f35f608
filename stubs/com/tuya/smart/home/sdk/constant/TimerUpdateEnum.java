// Stand-in for the device SDK class TimerUpdateEnum (skeleton)
package com.tuya.smart.home.sdk.constant;

public enum TimerUpdateEnum {
    CLOSE, DELETE, OPEN
}
