// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class TimerTaskStatus {
    private String timerName;
    private boolean open;

    public String getTimerName() { return timerName; }
    public void setTimerName(String timerName) { this.timerName = timerName; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
}
