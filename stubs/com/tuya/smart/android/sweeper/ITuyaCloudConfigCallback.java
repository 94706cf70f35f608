// Stand-in for the device SDK's sweeper cloud config callback.
package com.tuya.smart.android.sweeper;

public interface ITuyaCloudConfigCallback {
    void onConfigSuccess(String bucket);
    void onConfigError(String errorCode, String errorMessage);
}
