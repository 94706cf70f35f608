// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.device.enums;

public enum TimerDeviceTypeEnum { DEVICE, GROUP }
