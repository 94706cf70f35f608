// Stand-in for the device SDK class LifecycleEventListener (skeleton)
package com.tuya.smart.jsbridge.base;

public interface LifecycleEventListener {
}
