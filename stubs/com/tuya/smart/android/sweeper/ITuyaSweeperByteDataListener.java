// Stand-in for the device SDK's sweeper live byte channel listener.
package com.tuya.smart.android.sweeper;

public interface ITuyaSweeperByteDataListener {
    void onSweeperByteData(byte[] data);
    void onFailure(int code, String msg);
}
