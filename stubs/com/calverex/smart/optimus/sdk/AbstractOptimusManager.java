// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sdk;

import android.content.Context;

public class AbstractOptimusManager {
    public String version() { return null; }
    public Object identifier() { return null; }
    public void init(Context a0) { }
}
