// Stand-in for the device SDK class Timer (skeleton)
package com.tuya.smart.sdk.bean;

public class Timer {
}
