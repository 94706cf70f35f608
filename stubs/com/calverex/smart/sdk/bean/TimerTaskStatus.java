// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class TimerTaskStatus {
    public String getTimerName() { return null; }
    public boolean isOpen() { return false; }
}
