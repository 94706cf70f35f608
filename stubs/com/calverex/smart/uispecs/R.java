// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs;

public class R {
    public static Object string;
    public static Object layout;
    public static Object drawable;
    public static Object color;
    public static Object id;
}
