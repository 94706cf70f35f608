/*
 * Handler that receives requests from the RTC side through a Messenger and answers through the
 * connection. Each message's replyTo is stored as connection.clientMessenger, so later
 * sendEventToRTC replies go to the most recent sender. Only the data string decides what happens;
 * the type string is only logged.
 */
package com.brirolin.module.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tg.appcommon.android.TGLog;

public final class SocketConnectionHandler extends Handler {
    public final SocketConnection connection;

    public SocketConnectionHandler(SocketConnection socketConnection, Looper looper) {
        super(looper);
        this.connection = socketConnection;
    }

    @Override
    public final void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        TGLog.i("_Persistent_Websocket_", this.toString() + "[receiveEventFromRTC] ...");
        this.connection.clientMessenger = message.replyTo;
        String data = message.getData().getString("RtcIProcess_bundle_data");
        // A type that is missing or not a String is logged as "".
        String type = message.getData().get("RtcIProcess_bundle_data_type") instanceof String
                ? message.getData().getString("RtcIProcess_bundle_data_type")
                : "";
        TGLog.i("_Persistent_Websocket_", this.toString() + "[receiveEventFromRTC]   |__ data = " + data + " type = " + type);
        // With && binding tighter, this reads (not a status query and no pending RTC message) or
        // offline. Offline always answers "disconnect". Online with a status query or a pending
        // flag answers "connect" and clears the flag. Otherwise non-empty data goes to
        // handleNormalEvent.
        if (!TextUtils.equals("get_socket_status", data) && !this.connection.rtcMessagePending || !this.connection.connected) {
            if (this.connection.connected) {
                if (!TextUtils.isEmpty(data)) {
                    this.connection.handleNormalEvent(data);
                }
            } else {
                this.connection.sendEventToRTC("disconnect");
                TGLog.i("_Persistent_Websocket_", "[receiveEventFromRTC]   |__ socket offline");
                // For a local server, an offline request also drives a heartbeat immediately.
                if (this.connection.useLocalServer) {
                    this.connection.onHeartBeat();
                }
            }
        } else {
            this.connection.sendEventToRTC("connect");
            this.connection.rtcMessagePending = false;
        }

    }
}
