/*
 * Process-wide singleton websocket connection that opens against PersistentConnection.url() and
 * routes each incoming action by its suffix. Device and account actions go through dispatchEvent,
 * which publishes them in-process via PersistentConnectionMessage before the base class handles
 * them. A doorbell action is also broadcast to this app's own package. A webrtc action goes to
 * notifyRtcMessage, and app_log_upload starts a log upload whose result is only logged. Unmatched
 * actions are published in-process only and skip the base class.
 */
package com.brirolin.module.socket;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.brirolin.core.data.structure.Resp;
import com.brirolin.core.message.distribution.Message;
import com.brirolin.core.message.distribution.PersistentConnectionMessage;
import com.brirolin.core.trouble.shooting.logging.RuntimeLogging;
import com.tg.appcommon.android.TGLog;

import org.json.JSONObject;

/**
 * The websocket connection is persistent
 */
public final class PersistentSocketConnection extends SocketConnection {
    /**
     * volatile makes a fully constructed instance visible to other threads in the double-checked
     * locking below.
     */
    public static volatile PersistentSocketConnection instance;

    public PersistentSocketConnection(Context context) {
        super(context);
    }

    public static PersistentSocketConnection getInstance(Context context) {

        if (instance == null) {
            synchronized (PersistentSocketConnection.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not hold an Activity.
                    // Only the first caller's context is used, and the argument is ignored on
                    // later calls.
                    instance = new PersistentSocketConnection(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    @Override
    public final void create() {
        if (context == null) {
            TGLog.i("_Persistent_Websocket_", "[connect] context == null");
            return;
        }

        super.create(PersistentConnection.url());
    }

    /**
     * Messages are distributed in-process before the base class handles the event. A null data
     * is distributed as an empty string.
     */
    @Override
    public final void dispatchEvent(String event, JSONObject data) {
        PersistentConnectionMessage.dispatch(new Message(event, data == null ? "" : data.toString()));

        super.dispatchEvent(event, data);
    }

    @Override
    public final void onMessageReceived(String action, JSONObject data) {
        // Matching is by suffix, and the event is re-dispatched under its short name. For example,
        // an action of "x/add_device" is dispatched as "add_device". None of the listed suffixes
        // ends another, so the branch order does not change which one matches.
        if (action.endsWith("add_device")) {

            dispatchEvent("add_device", data);

        } else if (action.endsWith("unbind")) {

            dispatchEvent("unbind", data);

        } else if (action.endsWith("device_status")) {

            dispatchEvent("device_status", data);

        } else if (action.endsWith("account_status")) {

            dispatchEvent("account_status", data);

        } else if (action.endsWith("device_share")) {

            dispatchEvent("device_share", data);

        } else if (action.endsWith("device_update_status")) {

            dispatchEvent("device_update_status", data);

        } else if (action.endsWith("doorbell")) {
            // The doorbell payload is needed both for the message and for the broadcast extra, so
            // an event without data or context is logged and dropped.
            if (data == null || context == null) {
                TGLog.i("_Persistent_Websocket_", "[ring-event]: data error");
                return;
            }

            TGLog.i("_Persistent_Websocket_", "[ring-event]: " + data);

            Intent intent = new Intent();

            // send data to all modules
            PersistentConnectionMessage.dispatch(new Message("doorbell", data.toString()));

            // Setting the package limits the broadcast to receivers inside this app.
            intent.setPackage(context.getPackageName());
            intent.setAction("com.brirolin.push.action.RECEIVE");
            intent.putExtra("extra", data.toString());
            context.sendBroadcast(intent);

        } else if (action.endsWith("webrtc")) {

            notifyRtcMessage(data);

        } else if (action.endsWith("app_log_upload")) {

            PersistentSocketConnection.uploadLogs();

        } else {
            // send all message and forward
            PersistentConnectionMessage.dispatch(new Message(action, data == null ? "" : data.toString()));
        }
    }

    public static void uploadLogs() {
        TGLog.i("_Persistent_Websocket_", "[notifyUploadLoggingEvent] start ...");
        // The result arrives asynchronously through LogUploadConsumer, which calls
        // onUploadLogResult.
        RuntimeLogging.upload(new LogUploadConsumer());
    }

    public static void onUploadLogResult(@Nullable Resp resp) {
        TGLog.i("_Persistent_Websocket_", "[notifyUploadLoggingEvent]     |____ resp = " + resp);
    }
}
