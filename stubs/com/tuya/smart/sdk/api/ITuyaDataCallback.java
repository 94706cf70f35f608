// Stand-in for the device SDK's data callback.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}
