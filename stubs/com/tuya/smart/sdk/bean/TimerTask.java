// Stand-in for the device SDK's timer list bean.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;

public class TimerTask {
    private ArrayList<Timer> timerList = new ArrayList<>();

    public ArrayList<Timer> getTimerList() { return timerList; }
    public void setTimerList(ArrayList<Timer> timerList) { this.timerList = timerList; }
}
