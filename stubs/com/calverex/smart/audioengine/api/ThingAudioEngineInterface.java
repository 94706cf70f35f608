// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.audioengine.api;

import com.calverex.smart.audioengine.callback.ThingAudioEngineListener;

public interface ThingAudioEngineInterface {
    int initAudioEngine(ThingAudioEngineListener listener);
}
