// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.utils.callback;

import android.net.Network;

public interface INetWorkCallback {
    void onUnavailable();
    void onAvailable(Network a0);
}
