// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

import java.util.ArrayList;

/** A device's timers, as the cloud lists them. */
public class TimerTask {
    private TimerTaskStatus timerTaskStatus;
    private ArrayList<Timer> timerList;

    public TimerTaskStatus getTimerTaskStatus() { return timerTaskStatus; }
    public void setTimerTaskStatus(TimerTaskStatus s) { timerTaskStatus = s; }
    public ArrayList<Timer> getTimerList() { return timerList; }
    public void setTimerList(ArrayList<Timer> list) { timerList = list; }
}
