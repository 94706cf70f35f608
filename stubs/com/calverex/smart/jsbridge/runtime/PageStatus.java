// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.runtime;

public class PageStatus {
    public static final boolean ON_SHOW = false;
    public static final boolean ON_HIDE = false;
}
