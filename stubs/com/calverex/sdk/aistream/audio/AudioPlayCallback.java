// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.audio;

/** Hears how playing one audio goes. */
public interface AudioPlayCallback {
    void onPlayStart();

    void onPlayFinish();

    void onPlayError(int errorCode, String errorMessage);
}
