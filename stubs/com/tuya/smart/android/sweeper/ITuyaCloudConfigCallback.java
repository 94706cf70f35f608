// Stand-in for the device SDK class ITuyaCloudConfigCallback (skeleton)
package com.tuya.smart.android.sweeper;

public interface ITuyaCloudConfigCallback {
}
