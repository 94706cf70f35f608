// Stand-in for the device SDK's result callback.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMsg);
}
