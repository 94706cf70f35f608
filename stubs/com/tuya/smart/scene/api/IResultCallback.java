// Stand-in for the device SDK class IResultCallback (skeleton)
package com.tuya.smart.scene.api;

public class IResultCallback<T> {
}
