/*
 * Singleton that posts a system notification for a device tip and handles the click on it. The
 * constructor registers NotificationClickReceiver for ACTION_CLICK on the application context.
 * showNotification runs only for an online current device. It builds the message, a broadcast
 * PendingIntent and a notification on the "device" channel, matches sound and vibration to the
 * ringer mode, and posts under a fixed id. The message is kept in lastMessage when notifications
 * are disabled or the channel importance is low.
 */
package com.dorsarel.datapoint;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import com.dorsarel.app.AppContext;
import com.dorsarel.context.ContextProvider;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.log.NotificationHelper;
import com.dorsarel.notification.DeviceNotifier;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.toast.Toaster;

public class DeviceTipsNotifier implements TipsListener, ContextProvider, Toaster {
    /**
     * Built in the static initializer from the package name, so AppContext.context must be set
     * before this class is loaded.
     */
    public static final String ACTION_CLICK;
    public static volatile DeviceTipsNotifier instance;
    public BroadcastReceiver clickReceiver;
    public String lastMessage;

    static {
        StringBuilder sb = new StringBuilder();
        sb.append(AppContext.context.getPackageName());
        sb.append(".ACTION_DEVICE_TIPS_NOTIFICATION_CLICK");
        ACTION_CLICK = sb.toString();
    }

    public DeviceTipsNotifier() {
        this.clickReceiver = new NotificationClickReceiver(this);
        // The notification's click comes back as the ACTION_CLICK broadcast of this app.
        IntentFilter filter = new IntentFilter(ACTION_CLICK);
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.context.registerReceiver(clickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.context.registerReceiver(clickReceiver, filter);
        }
    }

    /**
     * Double-checked locking on the volatile instance; the constructor registers the receiver, so
     * each new instance adds a registration.
     */
    public static DeviceTipsNotifier getInstance() {
        if (instance == null) {
            synchronized (DeviceTipsNotifier.class) {
                if (instance == null) {
                    instance = new DeviceTipsNotifier();
                }
            }
        }
        return instance;
    }

    public final void showNotification(int tipsId) {
        DeviceBean2 dev = DeviceManager.getInstance().getCurrentDevice();
        // Returns without posting anything when there is no current device or it is offline.
        if (dev != null && dev.isOnline()) {
            String message = getString2(tipsId);
            // The intent names no component; the receiver matches it only by action.
            Intent intent = new Intent(ACTION_CLICK);
            // From API 31, a PendingIntent must declare its mutability.
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(getContext(), 0, intent, 0);
            NotificationHelper helper = DeviceNotifier.getInstance();
            String title = getString2(R.string.livi_notification_device);
            String channelName = DeviceNotifier.channelName;
            int smallIcon = com.dorsarel.lib.livi.ui.R.drawable.livi_ic_sms_write_24dp;
            Logger2.logObjects("showNotification ld:", "device", ", msg:", message);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a notification needs a channel, so the "device" channel is
                // ensured before the builder uses its id.
                helper.ensureChannel("device", channelName);
                builder = new Notification.Builder(helper.mContext, "device");
            } else {
                builder = new Notification.Builder(helper.mContext);
            }
            builder.setSmallIcon(smallIcon).setTicker(message).setContentTitle(title).setContentText(message)
                    .setAutoCancel(true);
            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent);
            }
            Notification notification = builder.build();
            // 1 is Notification.DEFAULT_SOUND; the ringer branches below change it.
            notification.defaults = 1;
            // Adapt sound and vibration to the ringer mode: 0 silent, 1 vibrate, 2 normal
            int ringerMode = ((AudioManager) helper.mContext.getSystemService("audio")).getRingerMode();
            if (ringerMode == 0) {
                notification.sound = null;
                notification.vibrate = null;
            } else if (ringerMode == 1) {
                notification.sound = null;
                // Vibrate mode: sound removed and defaults set to DEFAULT_VIBRATE (2).
                notification.defaults = 2;
            } else if (ringerMode == 2) {
                // Normal mode: -1 is DEFAULT_ALL.
                notification.defaults = -1;
            }
            // The fixed id 1 makes each new tip replace the previous one instead of stacking.
            helper.mNotificationManager.notify(1, notification);
            // 4 is NotificationManager.IMPORTANCE_HIGH, so the message is kept whenever
            // notifications are off or the channel shows below high importance.
            if (!DeviceNotifier.getInstance().areNotificationsEnabled() || DeviceNotifier.getInstance().getChannelImportance() < 4) {
                lastMessage = message;
            }
        }
    }
}
