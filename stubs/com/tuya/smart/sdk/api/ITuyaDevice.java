// Stand-in for the device SDK's cloud device handle: no device cloud here, so every command fails through its callback.
package com.tuya.smart.sdk.api;

public class ITuyaDevice {
    private final String devId;

    public ITuyaDevice(String devId) { this.devId = devId; }

    public String getDevId() { return devId; }

    public void publishDps(String dps, IResultCallback callback) { fail(callback); }
    public void renameDevice(String name, IResultCallback callback) { fail(callback); }
    public void removeDevice(IResultCallback callback) { fail(callback); }
    public void resetFactory(IResultCallback callback) { fail(callback); }

    static void fail(IResultCallback callback) {
        com.tuya.smart.home.sdk.TuyaHomeSdk.post(() -> callback.onError(com.tuya.smart.home.sdk.TuyaHomeSdk.ERROR_CODE,
                com.tuya.smart.home.sdk.TuyaHomeSdk.ERROR_MESSAGE));
    }
}
