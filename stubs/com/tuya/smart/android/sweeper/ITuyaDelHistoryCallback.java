// Stand-in for the device SDK's sweeper history delete callback.
package com.tuya.smart.android.sweeper;

public interface ITuyaDelHistoryCallback {
    void onSuccess();
    void onError(String errorCode, String errorMessage);
}
