// Stand-in for the device SDK's mall entrance callback.
package com.tuya.smart.tuyamall.api;

public interface IRequestMallEntranceCallback {
    void onSuccess(Boolean show);
    void onError(String errorCode, String errorMsg);
}
