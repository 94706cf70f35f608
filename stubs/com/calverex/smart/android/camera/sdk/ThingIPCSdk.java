// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;

/** The camera SDK: each camera it makes is a plain stand-in (`KeptCamera`), as there is no camera here. */
public class ThingIPCSdk {
    public static IThingIPCCore getCameraInstance() { return KeptCamera::new; }
}
