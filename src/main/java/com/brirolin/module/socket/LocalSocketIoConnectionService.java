/*
 * Runs a SocketConnection to the local server inside an Android service, so that bind requests and
 * start requests both rebuild the same connection. onBind and onStartCommand each pass their
 * intent to createSocketIo, which reads the user id and notification extras, opens the socket with
 * Socket.IO framing off, and attaches the service as an extra heartbeat listener. onBind then
 * returns the connection's Messenger binder to the client. onDestroy tears the connection down.
 */
package com.brirolin.module.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.tg.appcommon.android.TGLog;

public class LocalSocketIoConnectionService extends Service implements HeartBeat.HeartBeatListener {

    /**
     * Intent extra keys read by createSocketIo; missing int extras fall back to 0.
     */
    public static final String EXT_USER_ID = "EXT_USER_ID";
    public static final String EXT_NOTIFICATION_RES_ID = "EXT_NOTIFICATION_RES_ID";
    public static final String EXT_NOTIFICATION_TITLE = "EXT_NOTIFICATION_TITLE";
    public static final String EXT_NOTIFICATION_SUB_TITLE = "EXT_NOTIFICATION_SUB_TITLE";

    protected int notificationIconResId = 0;
    protected String notificationTitle;
    protected String notificationSubTitle;


    public String tag() {
        return "_Persistent_LocalSocketIoConnectionService";
    }

    public SocketConnection socketConnection = new SocketConnection(GlobalApplicationContext.application());

    @Override
    public void onCreate() {
        super.onCreate();
        TGLog.i(tag(), "onCreate");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        TGLog.i(tag(), "[onBind] " + intent);
        createSocketIo(intent);
        return socketConnection.getMessenger().getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        TGLog.i(tag(), "[onBind] " + intent);
        return super.onUnbind(intent);
    }

    public final void createSocketIo(Intent intent) {
        TGLog.i(tag(), "[createSocketIo] ");
        // With a null intent, which a sticky restart can deliver, the user id and icon fall back
        // to 0 while the title and subtitle keep their earlier values.
        int userId = 0;
        if (intent != null) {
            userId = intent.getIntExtra(EXT_USER_ID, 0);
        }
        if (intent != null) {
            notificationIconResId = intent.getIntExtra(EXT_NOTIFICATION_RES_ID, 0);
        } else {
            notificationIconResId = 0;
        }
        if (intent != null) {
            notificationTitle = intent.getStringExtra(EXT_NOTIFICATION_TITLE);
            notificationSubTitle = intent.getStringExtra(EXT_NOTIFICATION_SUB_TITLE);
        }
        if (socketConnection == null) {
            socketConnection = new SocketConnection(getApplicationContext());
        }
        socketConnection.setUserId(userId);
        // With framing off, incoming bare JSON arrays starting with "[" count as events, and
        // outgoing messages carry no "42" prefix.
        socketConnection.setEnableSocketIOMessageFormat(false);
        socketConnection.create(PersistentConnection.localServerUrl());
        // This is set after create because destroy clears the listener and create does not restore
        // it.
        socketConnection.setExtraHeartBeatListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TGLog.i(tag(), "onStartCommand " + flags + ", " + startId + ", " + intent);
        createSocketIo(intent);
        // Sticky, so the system may call this again after a restart, which rebuilds the socket.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        TGLog.i(tag(), "onDestroy");
        super.onDestroy();
        socketConnection.destroy();
    }

    @Override
    public void onHeartBeat() {
        TGLog.i(tag(), "onHeartBeat");
    }
}
