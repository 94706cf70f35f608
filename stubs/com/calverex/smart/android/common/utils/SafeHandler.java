// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {
    public SafeHandler(Looper looper) { super(looper); }

    public SafeHandler(Looper looper, Handler.Callback callback) { super(looper, callback); }
}
