// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.ble.core.blemesh;

public class e {
    public static void a(String a0, boolean a1, String a2) { }
}
