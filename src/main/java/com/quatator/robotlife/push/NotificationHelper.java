package com.quatator.robotlife.push;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {

    //Used to set the identification of the notification channel
    public static final String[] channelIds = new String[]{"tuya_common", "tuya_shortbell",
            "tuya_longbell", "tuya_doorbell", "tuya_warbell"};
    //Used to set the name of the notification channel
    public static final String[] channelNames = new String[]{"通用通知", "短铃声通知",
            "长铃声通知", "门铃通知", "报警通知"};

    /**
     * Creates the notification channel group and one channel per entry of {@link #channelIds}.
     */
    public static void initChannel(Context context) {
        // channelIds and channelNames are parallel arrays, where index i of one names the channel
        // at index i of the other. Both must keep the same length and order.
        for (int i = 0; i < channelIds.length; i++) {
            //If the system version >= Android 8.0, the Api interface can be called
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationManager notificationManager;
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null){
                    // The group is created again on every pass of the loop, but since the id is
                    // always the same, there is still only one group.
                    notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("MyGroupId", "推送消息"));
                }
                int importance;
                // Every channel gets high importance, including the common one.
                importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(channelIds[i], channelNames[i], importance);
                channel.setGroup("MyGroupId");
                //Set whether the indicator light is lit
                channel.enableLights(true);
                //Set whether to vibrate when using this channel
                channel.enableVibration(true);
                if (notificationManager != null){
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }
    }
}
