// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

public interface IThingTimer {
    void addTimer(com.calverex.smart.android.device.builder.ThingTimerBuilder builder, com.calverex.smart.sdk.api.IResultCallback callback);
    void updateTimer(com.calverex.smart.android.device.builder.ThingTimerBuilder builder, com.calverex.smart.sdk.api.IResultCallback callback);
    void updateTimerStatus(String devId, com.calverex.smart.android.device.enums.TimerDeviceTypeEnum type, java.util.List<String> timerIds, com.calverex.smart.home.sdk.constant.TimerUpdateEnum update, com.calverex.smart.sdk.api.IResultCallback callback);
    void getTimerList(String taskName, String devId, com.calverex.smart.android.device.enums.TimerDeviceTypeEnum type, com.calverex.smart.sdk.api.IThingDataCallback<com.calverex.smart.sdk.bean.TimerTask> callback);
}
