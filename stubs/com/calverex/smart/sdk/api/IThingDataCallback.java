// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.api;

public interface IThingDataCallback<T> {
    void onSuccess(T a0);
    void onError(String a0, String a1);
}
