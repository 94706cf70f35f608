/*
 * Lazily created singleton notification helper bound to the application context. Building it
 * stores the localized device channel name in a static field, and getChannelImportance reports the
 * importance of the channel with id "device".
 */
package com.dorsarel.notification;

import android.app.NotificationChannel;
import android.os.Build;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.livi.ui.R;
import com.dorsarel.log.NotificationHelper;

public class DeviceNotifier extends NotificationHelper {
    public static String channelName;
    public static volatile DeviceNotifier mInstance = null;

    public DeviceNotifier() {
        super(AppContext.getContext());
        // channelName is static, so it is filled only once the singleton has been constructed.
        channelName = this.mContext.getString(R.string.livi_notification_device);
    }

    public static DeviceNotifier getInstance() {
        if (mInstance == null) {
            synchronized (DeviceNotifier.class) {
                if (mInstance == null) {
                    mInstance = new DeviceNotifier();
                }
            }
        }
        return mInstance;
    }

    public int getChannelImportance() {
        // From Android O on, the importance comes from the "device" channel, and 0
        // (IMPORTANCE_NONE) is returned when that channel does not exist. Older versions use the
        // manager's overall getImportance value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = this.mNotificationManager.getNotificationChannel("device");
            if (channel != null) {
                return channel.getImportance();
            }
            return 0;
        }
        return this.mNotificationManager.getImportance();
    }
}
