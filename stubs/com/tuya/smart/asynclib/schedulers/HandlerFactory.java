// Stand-in for the device SDK's handler factory contract.
package com.tuya.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.Looper;

public interface HandlerFactory {
    Handler createHandler(Looper looper);
}
