// Stand-in for the device SDK class TuyaTimerBuilder (skeleton)
package com.tuya.smart.android.device.builder;

public class TuyaTimerBuilder {
}
