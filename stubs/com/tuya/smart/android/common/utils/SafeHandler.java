// Stand-in for the device SDK's handler: a Handler on the main looper that hands messages to a callback.
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {
    public SafeHandler(Handler.Callback callback) { super(Looper.getMainLooper(), callback); }
    public SafeHandler(Looper looper, Handler.Callback callback) { super(looper, callback); }
}
