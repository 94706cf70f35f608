// Stand-in for the device SDK's scene result callback.
package com.tuya.smart.scene.api;

public interface IResultCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}
