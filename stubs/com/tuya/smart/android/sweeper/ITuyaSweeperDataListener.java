// Stand-in for the device SDK's sweeper live data channel listener.
package com.tuya.smart.android.sweeper;

public interface ITuyaSweeperDataListener {
    void onSweeperDataReceived(String data);
    void onFailure(int code, String msg);
}
