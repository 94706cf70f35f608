/*
 * Android service that hosts the persistent socket connection. Binding and start commands both go
 * through initSocketIo, which reads the user id and notification extras from the intent.
 * initSocketIo then sets the user id on the singleton, creates the connection, and registers this
 * service as its extra heartbeat listener. Binding returns the connection's Messenger binder, so
 * clients talk to it through messages. Destroying the service destroys the connection.
 */
package com.brirolin.module.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tg.appcommon.android.TGLog;

public class SocketIoConnectionService extends Service implements HeartBeat.HeartBeatListener {

    public static final String EXT_USER_ID = "EXT_USER_ID";

    public static final String EXT_NOTIFICATION_RES_ID = "EXT_NOTIFICATION_RES_ID";

    public static final String EXT_NOTIFICATION_TITLE = "EXT_NOTIFICATION_TITLE";

    public static final String EXT_NOTIFICATION_SUB_TITLE = "EXT_NOTIFICATION_SUB_TITLE";

    /**
     * 0 when the intent is null or lacks the extra.
     */
    protected int notificationIconResId = 0;

    protected String notificationTitle;

    protected String notificationSubTitle;


    public String tag() {
        return "_Persistent_SocketIoConnectionService";
    }

    /**
     * Every bind re-runs initSocketIo, so the connection is created again with the bind intent's
     * user id.
     */
    @androidx.annotation.Nullable
    @Override
    public IBinder onBind(Intent intent) {
        TGLog.i(tag(), "[onBind] " + intent);
        initSocketIo(intent);
        return PersistentSocketConnection.getInstance(this).getMessenger().getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        TGLog.i(tag(), "[onUnbind] " + intent);
        return super.onUnbind(intent);
    }

    public final void initSocketIo(@Nullable Intent intent) {
        TGLog.i(tag(), "[createSocketIo] ");
        // A null intent gives user id 0 and icon 0, while the titles keep their earlier values,
        // which are null in a fresh instance.
        int userId = intent == null ? 0 : intent.getIntExtra(EXT_USER_ID, 0);
        notificationIconResId = intent == null ? 0 : intent.getIntExtra(EXT_NOTIFICATION_RES_ID, 0);

        if (intent != null) {
            notificationTitle = intent.getStringExtra(EXT_NOTIFICATION_TITLE);
            notificationSubTitle = intent.getStringExtra(EXT_NOTIFICATION_SUB_TITLE);
        }

        PersistentSocketConnection.getInstance(this).setUserId(userId);
        PersistentSocketConnection.getInstance(this).create();
        PersistentSocketConnection.getInstance(this).setExtraHeartBeatListener(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TGLog.i(tag(), "onStartCommand " + flags + ", " + startId + ", " + intent);
        initSocketIo(intent);
        // START_STICKY lets the system restart the service after it is killed. The restart may
        // pass a null intent, which initSocketIo turns into user id 0.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TGLog.i(tag(), "onCreate");
    }

    @Override
    public void onDestroy() {
        TGLog.i(tag(), "onDestroy");
        super.onDestroy();
        PersistentSocketConnection.getInstance(this).destroy();
    }

    /**
     * Empty hook. The foreground subclass overrides it to refresh its notification on each
     * heartbeat.
     */
    @Override
    public void onHeartBeat() {

    }
}
