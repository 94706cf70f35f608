// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.audioengine.api;

import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener;

/** A voice activity detector over the microphone. */
public interface ThingVoiceDetectorInterface {
    int create();

    int initialize(int sampleRate, int channels, int mode, int frameMs, int startMs, int endMs);

    int enableAudioArichmetic(String config);

    int start(ThingVoiceDetectorListener listener);

    int stop();

    int destroy();
}
