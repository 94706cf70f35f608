// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.callback;

public interface IThingTransferCallback {
    void onConnectSuccess();
    void onConnectError(String a0, String a1);
}
