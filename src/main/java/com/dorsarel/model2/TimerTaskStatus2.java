/*
 * Names a timer task and whether it is open, with a readable toString.
 */
package com.dorsarel.model2;

public class TimerTaskStatus2 {
    public String timerName;
    public boolean open;

    @Override
    public String toString() {
        return "TimerTaskStatus{" +
                "timerName='" + timerName + '\'' +
                ", open=" + open +
                '}';
    }
}
