// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.TimerTask;
import java.util.ArrayList;

public interface IThingTimer {
    void updateTimer(ThingTimerBuilder a0, IResultCallback a1);
    void updateTimerStatus(String a0, String a1, ArrayList<String> a2, Object a3, IResultCallback a4);
    void getTimerList(Object a0, String a1, String a2, IThingDataCallback<TimerTask> a3);
    void addTimer(ThingTimerBuilder a0, IResultCallback a1);
}
