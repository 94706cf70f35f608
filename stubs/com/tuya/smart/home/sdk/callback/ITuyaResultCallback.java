// Stand-in for the device SDK class ITuyaResultCallback (skeleton)
package com.tuya.smart.home.sdk.callback;

public class ITuyaResultCallback<T> {
}
