// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.app;

public class GlobalConfig {
    public static final boolean DEBUG = false;
}
