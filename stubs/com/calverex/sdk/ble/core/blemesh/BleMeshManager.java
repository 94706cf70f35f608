// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.ble.core.blemesh;

import com.calverex.smart.sdk.bean.BlueMeshBean;

/** The mesh network of the current home; no mesh is set up here. */
public class BleMeshManager {
    private static volatile BlueMeshBean bleMeshBean;

    public static BlueMeshBean getBleMeshBean() {
        return bleMeshBean;
    }
}
