/*
 * Pairs a timer task status with its list of timers; toString labels them timerTaskStatus and
 * timerList rather than by field name.
 */
package com.dorsarel.model2;

import com.dorsarel.lib.livi.base.entity.Timer;

import java.util.List;

public class TimerTask2 {
    public TimerTaskStatus2 status;
    public List<Timer> timers;

    @Override
    public String toString() {
        return "TimerTask{" +
                "timerTaskStatus=" + status +
                ", timerList=" + timers +
                '}';
    }
}
