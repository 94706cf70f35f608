/*
 * Receives IO control responses and connection-state changes for one device and fans them out to
 * each listener in the camera's onICameraListenerList. IO control responses are first turned into
 * a statistics key by InstructionsStatistic and enqueued as an event, whether or not any outside
 * listener exists. Each listener call is guarded on its own, so one failing listener does not stop
 * the others, and failures are only logged.
 */
package com.tg.app.camera;

import com.brirolin.core.camera.base.tookit.InstructionsStatistic;
import com.brirolin.iot.core.data.statistics.Statistics;
import com.tg.appcommon.android.TGLog;
import com.tg.data.media.OnICameraListener;

public final class CameraListenerRelay implements OnICameraListener {
    public final Camera camera;
    public final String deviceId;

    public CameraListenerRelay(Camera camera, String deviceId) {
        this.camera = camera;
        this.deviceId = deviceId;
    }

    @Override
    public final void receiveIOCtrlData(int type, byte[] data) {
        // The type is logged in hex.
        TGLog.i(camera.getTag(), new StringBuilder().append(deviceId).append(" [Internal][receiveIOCtrlData] type = %x").toString(), new Object[]{Integer.valueOf(type)});
        {
            // The key depends on device id, type and payload; the event is enqueued before
            // listeners run, even with no outside listener.
            String key = InstructionsStatistic.translateResponseId(deviceId, type, data);
            Statistics.INSTANCE.create("client_command", "设备指令响应")
                    .deviceId(deviceId)
                    .ext(key)
                    .enqueue();

        }
        if (camera.hasOutSideListener()) {
            // Each listener call has its own try, so a throw from one listener is logged and the
            // listeners after it are still called.
            try {
                for (OnICameraListener listener : camera.onICameraListenerList) {
                    TGLog.i(camera.getTag(), deviceId + " [Internal][receiveIOCtrlData] callback for : " + listener);
                    try {
                        listener.receiveIOCtrlData(type, data);
                    } catch (Throwable throwable) {
                        TGLog.i(camera.getTag(), deviceId + " [Internal][receiveIOCtrlData] throwable = " + throwable);
                    }
                }
            } catch (Throwable throwable) {
                TGLog.i(camera.getTag(), deviceId + " [Internal][receiveIOCtrlData] throwable = " + throwable);
            }
        }
    }

    @Override
    public final void receiveUpdateConnectStates(int state) {
        TGLog.i(camera.getTag(), new StringBuilder().append(deviceId).append(" Internal][receiveUpdateConnectStates] state = ").append(state).toString());
        // Same fan-out as receiveIOCtrlData, but no statistics event is sent; with no outside
        // listener, only a log line records the state.
        if (camera.hasOutSideListener()) {
            try {
                for (OnICameraListener listener : camera.onICameraListenerList) {
                    TGLog.i(camera.getTag(), deviceId + " [Internal][receiveUpdateConnectStates] callback for : " + listener);
                    try {
                        listener.receiveUpdateConnectStates(state);
                    } catch (Throwable throwable) {
                        TGLog.i(camera.getTag(), deviceId + " [Internal][receiveUpdateConnectStates] throwable = " + throwable);
                    }
                }
            } catch (Throwable throwable) {
                TGLog.i(camera.getTag(), deviceId + " [Internal][receiveUpdateConnectStates] throwable = " + throwable);
            }
        } else {
            TGLog.i(camera.getTag(), new StringBuilder().append(deviceId).append(" [Internal][receiveUpdateConnectStates] registerICameraListener hasOutSideListener  null").toString());
        }
    }
}
