// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.audioengine;

import com.calverex.smart.audioengine.api.ThingVoiceDetectorInterface;
import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener;

/**
 * The native voice detector is not here: each call returns the "no engine" code, and start reports
 * it to the listener as an error.
 */
public class ThingVoiceDetectorManager implements ThingVoiceDetectorInterface {
    public static final int ERROR_NO_ENGINE = -1;

    public static ThingVoiceDetectorInterface getVoiceDetector() {
        return new ThingVoiceDetectorManager();
    }

    @Override
    public int create() {
        return ERROR_NO_ENGINE;
    }

    @Override
    public int initialize(int sampleRate, int channels, int mode, int frameMs, int startMs, int endMs) {
        return ERROR_NO_ENGINE;
    }

    @Override
    public int enableAudioArichmetic(String config) {
        return ERROR_NO_ENGINE;
    }

    @Override
    public int start(ThingVoiceDetectorListener listener) {
        listener.onErrorHappened(ERROR_NO_ENGINE);
        return ERROR_NO_ENGINE;
    }

    @Override
    public int stop() {
        return 0;
    }

    @Override
    public int destroy() {
        return 0;
    }
}
