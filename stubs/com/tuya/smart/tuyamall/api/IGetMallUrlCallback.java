// Stand-in for the device SDK's mall url callback.
package com.tuya.smart.tuyamall.api;

public interface IGetMallUrlCallback {
    void onSuccess(String url);
    void onError(String errorMsg, String errorCode);
}
