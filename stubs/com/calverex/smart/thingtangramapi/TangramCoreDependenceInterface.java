// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.thingtangramapi;

import android.content.Context;

public interface TangramCoreDependenceInterface {
    /** What the SDK's layout engine asks of the app that hosts it. */
    interface MicroContextInterface {
        String getAppVersion();

        Context getContext();

        String getProcessName();

        void runOnUiThread(Runnable runnable);
    }
}
