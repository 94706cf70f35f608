// Stand-in for the device SDK's sweeper file data listener.
package com.tuya.smart.android.sweeper;

public interface ITuyaByteDataListener {
    void onSweeperByteData(byte[] data);
    void onFailure(int code, String msg);
}
