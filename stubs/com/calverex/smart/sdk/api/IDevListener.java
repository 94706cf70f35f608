// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.api;

public interface IDevListener {
    abstract void onRemoved(String a0);
    void onStatusChanged(String a0, boolean a1);
    void onNetworkStatusChanged(String a0, boolean a1);
    void onDevInfoUpdate(String a0);
    void onDpUpdate(String a0, String a1);
}
