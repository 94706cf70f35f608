// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.ble.core.blemesh;

import com.calverex.smart.android.common.utils.L;

/** Joins a message prefix and its value into one error log line. */
public class BleLogger {
    public static void log(String prefix, String value, String tag) {
        L.e(tag, prefix + value);
    }
}
