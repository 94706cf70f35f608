// Stand-in for the device SDK class IResultCallback (skeleton)
package com.tuya.smart.sdk.api;

public interface IResultCallback {
}
