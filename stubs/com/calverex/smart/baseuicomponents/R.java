// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.baseuicomponents;

public class R {
    public static Object styleable;
    public static Object color;
    public static Object layout;
    public static Object id;
}
