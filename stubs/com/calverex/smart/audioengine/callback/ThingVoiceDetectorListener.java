// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.audioengine.callback;

public interface ThingVoiceDetectorListener {
    void onVoiceData(byte[] data, int len, int type);

    void onVoiceDetected();

    void onVoiceEnd();

    void onErrorHappened(int errorCode);
}
