// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.provider;

public class ThingGWDetailContentProvider {
    public static final int TYRCT_I18N_PATH = 0;
}
