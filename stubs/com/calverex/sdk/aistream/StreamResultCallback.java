// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream;

/** Answer of a stream operation. */
public interface StreamResultCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
