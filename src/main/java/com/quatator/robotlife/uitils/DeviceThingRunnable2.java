/*
 * Same shape as DeviceThingRunnable: a Runnable whose run forwards its final device id and request
 * flag to getDeviceThing on the owner it was built with.
 */
package com.quatator.robotlife.uitils;

/**
 * 调用 TuyaDeviceHandleUtils#getDeviceThing(String, boolean)
 */
class DeviceThingRunnable2  implements Runnable {
    public final TuyaDeviceHandleUtils owner;
    public final String deviceId;
    public final boolean requestAll;

    public DeviceThingRunnable2(TuyaDeviceHandleUtils owner, String deviceId, boolean requestAll) {
        this.owner = owner;
        this.deviceId = deviceId;
        this.requestAll = requestAll;
    }

    @Override
    public void run() {
        owner.getDeviceThing(deviceId, requestAll);
    }
}
