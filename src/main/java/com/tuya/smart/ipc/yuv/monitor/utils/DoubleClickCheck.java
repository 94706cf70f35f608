/*
 * Throttles repeated actions: isValid returns true and stores the current time only when more than
 * windowDuration milliseconds have passed since the last accepted call.
 */
package com.tuya.smart.ipc.yuv.monitor.utils;

/**
 * 双击检查器（控制触摸频率，频率内不重复操作）
 */
public class DoubleClickCheck {

    public long lastTime;
    public long windowDuration;

    public DoubleClickCheck(long windowDuration) {
        this.windowDuration = windowDuration;
    }

    public boolean isValid() {
        long now = System.currentTimeMillis();
        boolean isValid = now - lastTime > windowDuration;
        if (isValid) {
            lastTime = now;
        }
        return isValid;
    }
}
