// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper;

public interface IThingByteDataListener {
    void onFailure(int a0, String a1);
    void onSweeperByteData(byte[] a0);
}
