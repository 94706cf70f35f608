// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream;

/** Answer of a connect: the connection id, or an error. */
public interface ConnectCallback {
    void onSuccess(String connectionId);

    void onError(int errorCode, String errorMessage);
}
