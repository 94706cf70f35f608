// Stand-in for the device SDK's sweeper map rename callback.
package com.tuya.smart.android.sweeper;

public interface ITuyaSweeperNameUpdateCallback {
    void onNameUpdate(boolean result);
    void onFailure(String msg);
}
