// Stand-in for the device SDK class ITuyaActivator (skeleton)
package com.tuya.smart.sdk.api;

public class ITuyaActivator {
}
