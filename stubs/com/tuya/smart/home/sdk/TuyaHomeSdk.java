// Stand-in for the device SDK class TuyaHomeSdk (skeleton)
package com.tuya.smart.home.sdk;

public class TuyaHomeSdk {
}
