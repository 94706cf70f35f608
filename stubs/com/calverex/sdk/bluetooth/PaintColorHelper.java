// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

public class PaintColorHelper {
    public static void addVersionParam(com.calverex.smart.android.network.ThingApiParams p, String key, String version, int value, String key2) { p.putPostData(key, version); p.putPostData(key2, value); }
}
