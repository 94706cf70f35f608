// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper.bean;

public class SweeperByteData {
    public int getType() { return 0; }
    public <R> R getData() { return null; }
    public String getDevId() { return null; }
}
