// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.middleware;

import com.calverex.smart.android.camera.api.bean.CameraPushDataBean;

/** Where the camera SDK's middleware takes its callbacks' results; there is no camera here, so nothing is done with them. */
public class qbqppdb {
    public static void bdpdqbp(String result) { }

    public static void bdpdqbp(CameraPushDataBean result) { }
}
