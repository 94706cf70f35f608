// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.device;

public class t_2 {
    /** The value, or the fallback when the value is null. */
    public static Boolean a(Boolean value, Boolean fallback) { return value != null ? value : fallback; }
}
