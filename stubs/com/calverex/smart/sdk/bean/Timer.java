// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class Timer {
    public void setTime(String a0) { }
    public void setLoops(String a0) { }
    public void setStatus(int a0) { }
    public int getStatus() { return 0; }
    public String getTime() { return null; }
    public <R> R getLoops() { return null; }
    public String getValue() { return null; }
    public String getDpId() { return null; }
    public String getTimerId() { return null; }
    public <R> R getRemark() { return null; }
    public void setValue(String a0) { }
    public <R> R getDate() { return null; }
    public <R> R isOpen() { return null; }
    public <R> R isAppPush() { return null; }
}
