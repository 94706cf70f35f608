// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme;


public class ThingTheme {
    public static final ThingTheme INSTANCE = null;
    public <R> R getB6() { return null; }
    public <R> R greyColor(Object a0) { return null; }
    public <R> R B1() { return null; }
}
