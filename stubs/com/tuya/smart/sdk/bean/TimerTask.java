// Stand-in for the device SDK class TimerTask (skeleton)
package com.tuya.smart.sdk.bean;

public class TimerTask {
}
