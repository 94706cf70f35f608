// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.device.builder;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;

/** What a timer request carries; built by {@link Builder}. */
public class ThingTimerBuilder {
    public final String taskName;
    public final String devId;
    public final TimerDeviceTypeEnum deviceType;
    public final String actions;
    public final String loops;
    public final String aliasName;
    public final int status;
    public final boolean appPush;
    public final long timerId;

    private ThingTimerBuilder(Builder b) {
        taskName = b.taskName;
        devId = b.devId;
        deviceType = b.deviceType;
        actions = b.actions;
        loops = b.loops;
        aliasName = b.aliasName;
        status = b.status;
        appPush = b.appPush;
        timerId = b.timerId;
    }

    public static class Builder {
        private String taskName;
        private String devId;
        private TimerDeviceTypeEnum deviceType;
        private String actions;
        private String loops;
        private String aliasName;
        private int status;
        private boolean appPush;
        private long timerId;

        public Builder taskName(String v) { taskName = v; return this; }
        public Builder devId(String v) { devId = v; return this; }
        public Builder deviceType(TimerDeviceTypeEnum v) { deviceType = v; return this; }
        public Builder actions(String v) { actions = v; return this; }
        public Builder loops(String v) { loops = v; return this; }
        public Builder aliasName(String v) { aliasName = v; return this; }
        public Builder status(int v) { status = v; return this; }
        public Builder appPush(boolean v) { appPush = v; return this; }
        public Builder timerId(long v) { timerId = v; return this; }
        public ThingTimerBuilder build() { return new ThingTimerBuilder(this); }
    }
}
