// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.blemesh.ble;

/** Hears raw data that mesh devices send through the proxy. */
public interface IBleMeshDataReceiver {
    void onReceive(String devId, byte[] data);
}
