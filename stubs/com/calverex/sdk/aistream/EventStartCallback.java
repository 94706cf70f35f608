// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream;

/** Answer of an event start: the event id, or an error. */
public interface EventStartCallback {
    void onSuccess(String eventId);

    void onError(int errorCode, String errorMessage);
}
