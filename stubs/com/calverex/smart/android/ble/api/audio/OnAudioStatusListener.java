// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.ble.api.audio;


public interface OnAudioStatusListener {
    void onAudioStartSpeech(int a0, String a1, ThingLEAudioStartArgs a2);
    void onAudioProvideSpeech(int a0, String a1, ThingLEAudioProvideArgs a2);
    void onReceiveAudioData(int a0, String a1, ThingLEAudioDataArgs a2);
    void onAudioEndpointSpeech(int a0, String a1, String a2);
    void onAudioRecognitionResult(int a0, String a1, String a2, int a3);
    void onAudioStopSpeech(int a0, String a1, String a2);
}
