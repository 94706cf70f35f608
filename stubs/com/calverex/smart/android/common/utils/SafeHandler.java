// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.utils;

import android.os.Looper;

public class SafeHandler extends android.os.Handler {
    public SafeHandler(android.os.Looper looper) { super(looper); }
}
