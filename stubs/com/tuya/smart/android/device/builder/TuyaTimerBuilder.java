// Stand-in for the device SDK's timer request: keeps what the builder is given.
package com.tuya.smart.android.device.builder;

import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;

public class TuyaTimerBuilder {
    public String taskName;
    public String devId;
    public TimerDeviceTypeEnum deviceType;
    public String actions;
    public String loops;
    public long timerId;
    public int status;
    public boolean appPush;

    public static class Builder {
        private final TuyaTimerBuilder b = new TuyaTimerBuilder();

        public Builder taskName(String v) { b.taskName = v; return this; }
        public Builder devId(String v) { b.devId = v; return this; }
        public Builder deviceType(TimerDeviceTypeEnum v) { b.deviceType = v; return this; }
        public Builder actions(String v) { b.actions = v; return this; }
        public Builder loops(String v) { b.loops = v; return this; }
        public Builder timerId(long v) { b.timerId = v; return this; }
        public Builder status(int v) { b.status = v; return this; }
        public Builder appPush(boolean v) { b.appPush = v; return this; }
        public TuyaTimerBuilder build() { return b; }
    }
}
