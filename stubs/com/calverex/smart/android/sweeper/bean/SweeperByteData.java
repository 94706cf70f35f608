// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper.bean;

public class SweeperByteData {
    public <R> R getType() { return null; }
    public <R> R getData() { return null; }
    public <R> R getDevId() { return null; }
}
