// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera;

import android.util.Log;

import com.calverex.smart.mediaplayer.toolkit.api.ILog;

/** The camera SDK's settings; its log goes to the Android log. */
public class ThingCameraSDKManager {
    private static final ThingCameraSDKManager INSTANCE = new ThingCameraSDKManager();
    private ILog log = Log::d;

    public static ThingCameraSDKManager Builder() { return INSTANCE; }

    public ILog getILog() { return log; }

    public ThingCameraSDKManager setILog(ILog log) { this.log = log; return this; }
}
