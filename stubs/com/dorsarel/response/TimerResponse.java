// Stand-in for the robot SDK's timer list response: the schedules of a device.
package com.dorsarel.response;

import com.dorsarel.lib.livi.base.entity.ty.Timer;
import com.dorsarel.model2.TimerTask2;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedules of a device as the server lists them.
 */
public class TimerResponse {

    private List<Timer> timers = new ArrayList<>();

    public List<Timer> getTimers() {
        return timers;
    }

    /** The schedules of a device's timer task, copied into the timer type of the list screen. */
    public static TimerResponse of(TimerTask2 task) {
        TimerResponse response = new TimerResponse();
        if (task.timers != null) {
            for (com.dorsarel.lib.livi.base.entity.Timer source : task.timers) {
                Timer timer = new Timer();
                timer.timerId = source.timerId;
                timer.date = source.date;
                timer.dpId = source.dpId;
                timer.loops = source.loops;
                timer.open = source.open;
                timer.time = source.time;
                timer.value = source.value;
                timer.appPush = source.appPush;
                timer.remark = source.remark;
                timer.cleanMode = source.cleanMode;
                timer.nextTime = source.nextTime;
                response.timers.add(timer);
            }
        }
        return response;
    }

    @Override
    public String toString() {
        return "TimerResponse{timers=" + timers + '}';
    }
}
