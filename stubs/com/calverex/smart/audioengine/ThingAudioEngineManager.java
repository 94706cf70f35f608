// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.audioengine;

import android.content.Context;

import com.calverex.smart.audioengine.api.ThingAudioEngineInterface;
import com.calverex.smart.audioengine.callback.ThingAudioEngineListener;

/**
 * The native audio engine is not here: init keeps the context, and initAudioEngine reports that
 * the engine is missing.
 */
public class ThingAudioEngineManager implements ThingAudioEngineInterface {
    public static final int ERROR_NO_ENGINE = -1;
    private static final ThingAudioEngineManager INSTANCE = new ThingAudioEngineManager();
    private static Context context;

    public static class Builder {
        public ThingAudioEngineManager build() {
            return INSTANCE;
        }
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static ThingAudioEngineInterface getInstance() {
        return INSTANCE;
    }

    @Override
    public int initAudioEngine(ThingAudioEngineListener listener) {
        listener.onError(ERROR_NO_ENGINE);
        return ERROR_NO_ENGINE;
    }
}
