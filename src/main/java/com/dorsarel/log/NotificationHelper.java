/*
 * Wraps the system NotificationManager, obtained through the application context. It cancels
 * notifications by id, reports whether the app may post them, and creates a notification channel
 * when one is missing or its name differs.
 */
package com.dorsarel.log;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * 通知栏帮助类
 */
public class NotificationHelper {

    public NotificationManager mNotificationManager;
    public Context mContext;

    public NotificationHelper(Context context) {
        mContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancelNotification(int id) {
        Logger2.logObjects("cancelNotification id:", id);
        mNotificationManager.cancel(id);
    }

    public boolean areNotificationsEnabled() {
        return mNotificationManager.areNotificationsEnabled();
    }

    /**
     * Channels exist from API 26 (O), so older releases skip this. Creating a channel with an
     * existing id updates only its name and description rather than adding a second channel, which
     * is how a renamed channel is refreshed.
     */
    public void ensureChannel(String channelId, String channelName) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel
                    = mNotificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null
                    || !TextUtils.equals(notificationChannel.getName(), channelName)) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(channel);
            }
        }
    }
}
