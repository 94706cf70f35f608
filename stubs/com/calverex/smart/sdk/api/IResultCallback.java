// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.api;

public interface IResultCallback {
    void onError(String a0, String a1);
    void onSuccess();
}
