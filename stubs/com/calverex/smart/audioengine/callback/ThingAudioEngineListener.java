// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.audioengine.callback;

/** Hears errors of the audio engine. */
public abstract class ThingAudioEngineListener {
    public void onError(int code) {
    }
}
