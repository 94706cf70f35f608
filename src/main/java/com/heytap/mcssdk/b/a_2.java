/*
 * Creates the push default notification channel once the device supports channels. The work runs
 * in a Runnable handed to f_2.a. It skips creation when e.c().a() reports true and otherwise
 * stores the creation result through e.c().a(created).
 */
package com.heytap.mcssdk.b;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.R;
import com.heytap.mcssdk.utils.e;
import com.heytap.mcssdk.utils.f_2;

public class a_2
{
    /**
     * Value 3 matches NotificationManager.IMPORTANCE_DEFAULT, the importance passed when the
     * channel is built.
     */
    private static final int c = 3;
    public static final String a = "Heytap PUSH";
    private static final String b = "System Default Channel";
    
    @TargetApi(26)
    private boolean a(final Context context, final String channelId, final String channelName, final int importance) {
        if (context == null) {
            return false;
        }
        final NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
        if (notificationManager == null) {
            return false;
        }
        notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
        return true;
    }
    
    public void a(final Context context) {
        // Notification channels exist only from API 26, so older devices return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        f_2.a(new Runnable() {
            @Override
            public void run() {
                if (e.c().a()) {
                    return;
                }
                final String localizedName = context.getString(R.string.system_default_channel);
                // An empty localized resource falls back to the English default name.
                final String channelName = TextUtils.isEmpty(localizedName) ? "System Default Channel" : localizedName;
                final boolean created = a_2.this.a(context, "Heytap PUSH", channelName, 3);
                e.c().a(created);
            }
        });
    }
}
