// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.api;

public class IThingDataCallback<T> {
    public void onSuccess(T a0) { }
    public void onError(String a0, String a1) { }
}
