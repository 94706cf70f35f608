// Stand-in for the device SDK class ITuyaHomeManager (skeleton)
package com.tuya.smart.home.sdk.api;

public class ITuyaHomeManager {
}
