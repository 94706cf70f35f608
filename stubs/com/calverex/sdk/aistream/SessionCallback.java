// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream;

import java.util.Map;

/** Answer of a session creation: its id and the data ids of its send and receive channels. */
public interface SessionCallback {
    void onSuccess(String sessionId, Map<String, Integer> sendDataIds, Map<String, Integer> recvDataIds);

    void onError(int errorCode, String errorMessage);
}
