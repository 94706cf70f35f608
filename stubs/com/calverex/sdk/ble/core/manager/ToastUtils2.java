// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.ble.core.manager;

import com.calverex.smart.android.common.utils.L;

/** Log helpers of the BLE core: the last argument is the tag, the others are joined in order. */
public class ToastUtils2 {
    public static void log(StringBuilder prefix, String value, String tag) {
        L.e(tag, prefix.append(value).toString());
    }

    public static void logMulti(String part1, String part2, String part3, String part4, String tag) {
        L.e(tag, part1 + part2 + part3 + part4);
    }
}
