// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.home.sdk.NoCloud;

/** The camera SDK: its cameras answer each call with an error, as there is no camera here. */
public class ThingIPCSdk {
    public static IThingIPCCore getCameraInstance() { return NoCloud.of(IThingIPCCore.class); }
}
