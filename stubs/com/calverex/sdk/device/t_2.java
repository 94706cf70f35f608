// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.device;

public class t_2 {
    public static <R> R a(Boolean a0, Boolean a1) { return null; }
}
