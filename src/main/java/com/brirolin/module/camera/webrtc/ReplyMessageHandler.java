/*
 * Takes messages that carry an event string in their bundle and fans them out to the listeners
 * registered on RtcIProcess. Message code 0 broadcasts the raw string to every non-null listener.
 * Any other code parses the string as JSON and delivers it only to the listener keyed by its
 * "from" field. Both paths return early when no listener is registered.
 */
package com.brirolin.module.camera.webrtc;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tg.appcommon.android.TGLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调handler
 */
@SuppressWarnings("deprecation")
public final class ReplyMessageHandler extends Handler {

    public final RtcIProcess rtcIProcess;

    public ReplyMessageHandler(RtcIProcess iProcess) {
        this.rtcIProcess = iProcess;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        String eventString = msg.getData().getString("RtcIProcess_bundle_data");
        // The local flag is read only for the log line; routing below depends only on msg.what and
        // the payload.
        boolean isLocal = msg.getData().getBoolean("RtcIProcess_bundle_data_type", false);

        Log.i("Websocket#RtcIProcess", "[mReplyMessenger] handleMessage: " + eventString + " isLocal: " + isLocal);

        switch (msg.what) {
            case 0:
                if (rtcIProcess.rtcIProcessListeners.isEmpty()) {
                    TGLog.i("Websocket#RtcIProcess", "[mReplyMessenger] rtcIProcessListeners is empty");
                    return;
                }
                // Each map entry receives the same event string whatever its key, and null values
                // are skipped.
                for (Map.Entry<String, RtcIProcessListener> entry : rtcIProcess.rtcIProcessListeners.entrySet()) {
                    RtcIProcessListener tmp = entry.getValue();
                    if (tmp != null) {
                        tmp.receivedEvent(eventString);
                    }
                }
                break;
            default:
                JSONObject json;
                try {
                    json = new JSONObject(eventString);
                    String from = json.optString("from");
                    // An absent or empty "from" makes optString return an empty string, so the
                    // message is dropped without a log line. For example, {"from":"cam1"} reaches
                    // only the listener stored under "cam1".
                    if (!TextUtils.isEmpty(from)) {
                        if (rtcIProcess.rtcIProcessListeners.isEmpty()) {
                            TGLog.i("Websocket#RtcIProcess", "[mReplyMessenger] rtcIProcessListeners is empty");
                            return;
                        }
                        RtcIProcessListener rtcIProcessListener = rtcIProcess.rtcIProcessListeners.get(from);
                        if (rtcIProcessListener != null) {
                            TGLog.i("Websocket#RtcIProcess", "[mReplyMessenger] " + from + " receivedMessage");
                            rtcIProcessListener.receivedMessage(json);
                        } else {
                            TGLog.i("Websocket#RtcIProcess", "[mReplyMessenger] " + from + " listener is null");
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is printed and dropped, and no listener is told.
                    e.printStackTrace();
                }
                break;
        }
    }
}
