// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.callback;

public interface IThingResultCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}
