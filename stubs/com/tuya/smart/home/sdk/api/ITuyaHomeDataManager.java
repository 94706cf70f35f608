// Stand-in for the device SDK class ITuyaHomeDataManager (skeleton)
package com.tuya.smart.home.sdk.api;

public class ITuyaHomeDataManager {
}
