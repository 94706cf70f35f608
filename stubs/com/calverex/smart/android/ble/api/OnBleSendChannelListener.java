// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.ble.api;

public interface OnBleSendChannelListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
