// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge;

public class R {
    public static Object id;
    public static Object string;
}
