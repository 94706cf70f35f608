/*
 * Foreground variant of the connection service that keeps a notification showing whether the
 * persistent connection is up. On creation it registers a minimum-importance channel and posts an
 * initial notification if a manager has been set. It then polls once a second on the main looper
 * until the connection reports connected, refreshes the notification once, and stops polling.
 * Every heartbeat refreshes it again. The manager is static and must be set through
 * setNotificationManager before onCreate, or no notification is posted.
 */
package com.brirolin.module.socket;

import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tg.appcommon.android.TGLog;

public class SocketIoConnectionForegroundService extends SocketIoConnectionService {

    /**
     * Shared static handler. removeCallbacksAndMessages(null) clears everything posted to it, and
     * this class relies on that to keep at most one pending update.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SocketConnectionForegroundNotificationManager notificationManager = null;

    @Override
    public String tag() {
        return "_Persistent_SocketIoConnectionForegroundService";
    }

    @Override
    public void onHeartBeat() {
        super.onHeartBeat();
        if (notificationManager != null) {
            boolean isConnected = PersistentSocketConnection.getInstance(this).isConnected();
            notificationManager.createForegroundNotification(this, isConnected);
        }
    }

    public static void setNotificationManager(SocketConnectionForegroundNotificationManager notificationManager) {
        SocketIoConnectionForegroundService.notificationManager = notificationManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TGLog.i(tag(), "onCreate");

        NotificationChannelCompat channel = new NotificationChannelCompat.Builder("brirolin_socket_keep_alive_channel", NotificationManagerCompat.IMPORTANCE_MIN)
                .setName("后台消息推送")
                .build();
        NotificationManagerCompat.from(this).createNotificationChannel(channel);

        if (notificationManager != null) {
            boolean isConnected = PersistentSocketConnection.getInstance(this).isConnected();
            notificationManager.createForegroundNotification(this, isConnected);
        }

        scheduleNotificationUpdate();
    }

    private void updateNotification() {
        boolean isConnected = PersistentSocketConnection.getInstance(this).isConnected();
        TGLog.i(tag(), "updateNotificationSoon: isConnected = " + isConnected);

        if (isConnected) {
            // Once the connection is up, any queued retry is dropped so polling stops.
            mainHandler.removeCallbacksAndMessages(null);

            if (notificationManager != null) {
                // The connection state is read a second time, so the notification shows the state
                // at the moment it is posted.
                boolean connected = PersistentSocketConnection.getInstance(this).isConnected();
                notificationManager.createForegroundNotification(this, connected);
            }

        } else {
            // Still offline, so another check is queued one second later, and this repeats until
            // the connection is up.
            scheduleNotificationUpdate();
        }
    }

    public final void scheduleNotificationUpdate() {
        TGLog.i(tag(), "updateNotificationSoon: in " + 1000 + " ms");
        // Clearing before posting means repeated calls leave only one pending update. For example,
        // three calls within a second run updateNotification once.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(this::updateNotification, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (notificationManager != null) {
            notificationManager.stopForegroundNotification(this);
        }

        // The posted lambda refers to this service, so pending updates are cleared so that none
        // runs after destruction.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
