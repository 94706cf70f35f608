// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.ble.core.blemesh;

public class BleMeshLogger {
    public static void logError(String a0, String a1, String a2) { }
}
