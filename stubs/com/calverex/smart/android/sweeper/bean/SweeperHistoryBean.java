// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper.bean;

public class SweeperHistoryBean {
    public String getId() { return null; }
    public <R> R getTime() { return null; }
    public String getExtend() { return null; }
    public <R> R getBucket() { return null; }
    public <R> R getFile() { return null; }
}
