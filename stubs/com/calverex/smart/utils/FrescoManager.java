// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

import android.app.Application;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;

public final class FrescoManager {
    private FrescoManager() { }

    public static void initFresco(Application app) {
        try {
            if (!Fresco.hasBeenInitialized()) Fresco.initialize(app);
        } catch (RuntimeException | LinkageError e) {
            Log.w("FrescoManager", "Fresco not started: " + e);
        }
    }
}
