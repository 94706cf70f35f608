// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.ble.api;

import java.util.Map;

/** Listener of a BLE custom-channel transfer; keeps the last reported speed for the progress calls. */
public abstract class DataCustomChannelSpeedListener {
    protected int speed;

    protected void updateSpeed(int speed) {
        this.speed = speed;
    }

    public abstract void onDataFinish(Map<String, Object> data);

    public abstract void onFail(int code, String msg);

    public abstract void onProgress(int percent);

    public abstract void onSpeed(int speed);

    public abstract void onSuccess(String json);
}
