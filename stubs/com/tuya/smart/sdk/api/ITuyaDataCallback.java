// Stand-in for the device SDK class ITuyaDataCallback (skeleton)
package com.tuya.smart.sdk.api;

public class ITuyaDataCallback<T> {
}
