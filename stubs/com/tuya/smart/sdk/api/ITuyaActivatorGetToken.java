// Stand-in for the device SDK class ITuyaActivatorGetToken (skeleton)
package com.tuya.smart.sdk.api;

public class ITuyaActivatorGetToken {
}
