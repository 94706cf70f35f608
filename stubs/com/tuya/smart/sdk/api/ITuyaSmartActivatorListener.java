// Stand-in for the device SDK class ITuyaSmartActivatorListener (skeleton)
package com.tuya.smart.sdk.api;

public class ITuyaSmartActivatorListener {
}
