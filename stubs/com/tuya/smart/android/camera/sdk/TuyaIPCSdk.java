// Stand-in for the device SDK class TuyaIPCSdk (skeleton)
package com.tuya.smart.android.camera.sdk;

public class TuyaIPCSdk {
}
