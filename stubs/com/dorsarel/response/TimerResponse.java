// Stand-in for the robot SDK's timer list response: the schedules of a device.
package com.dorsarel.response;

import com.dorsarel.lib.livi.base.entity.ty.Timer;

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

    @Override
    public String toString() {
        return "TimerResponse{timers=" + timers + '}';
    }
}
