/*
 * Firebase messaging service that turns an incoming message with a notification payload and a
 * non-empty link data entry into a local notification. Tapping that notification opens
 * SplashActivity carrying the link. Token refreshes are only logged. onMessageReceived extracts
 * title, body and link and hands them to showNotification. showNotification builds the pending
 * intent and notification, creates the channel when the version check passes, and posts it under a
 * fixed id.
 */
package com.quatator.robotlife.push;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.splash.SplashActivity;
import com.quatator.robotlife.uitils.TextUtil;

public class FcmMessagService extends FirebaseMessagingService {
    public final String tag = "MyFcmListenerService";
    public static final String GATEWAY_LOG_PREFS = "GATEWAY_LOG_PREFS";
    public static final String OTHER_LOG = "OTHER_LOG";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The refreshed token is only logged; this class neither stores it nor sends it anywhere.
        Log.d(tag, "refreshed token: " + token);
    }

    public final void showNotification(String title, String body , String link) {
        // The channel id comes from a string resource, so the builder and the NotificationChannel
        // created below use the same id.
        String channelId = UIUtils.getString(R.string.push_channel_common);
        String channelName = UIUtils.getString(R.string.notify_channel_name);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        //构建Intent
        Intent intent = new Intent(this, SplashActivity.class);
        // The link travels as the link extra, the same key MiMessageReceiver uses, so both push
        // paths hand SplashActivity the same extra.
        intent.putExtra("link", link);
        @SuppressLint("InlinedApi")
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,  intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder = builder
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.mipmap.ic_launcher)
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);

        }
        // The fixed id 1 makes each new notification replace the one currently shown instead of
        // stacking.
        notificationManager.notify(1, builder.build());

    }

    /**
     * 收到 FCM 消息；带通知且 data 中有非空 "link" 时显示通知。
     *
     *  @param message   message
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d("PluginFCMMessagingService", "FCM message received" + message.getData().toString());

            if (message.getData().size() > 0) {

            }

            // Messages without a notification payload produce nothing here, whatever their data
            // holds.
            if (message.getNotification() != null) {
                String title = message.getNotification().getTitle();
                String body = message.getNotification().getBody();
                String link =  message.getData().get("link");
                // A missing or empty link means no notification is shown, even when title and body
                // are present.
                if (!TextUtil.isEmpty(link)){
                    showNotification(title, body, link);
                }
            }
    }
}
