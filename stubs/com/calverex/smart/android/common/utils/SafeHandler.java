// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.utils;

import android.os.Looper;

public class SafeHandler {
    public SafeHandler(Looper a0) { }
    public SafeHandler() { }
}
