package com.quatator.robotlife.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.uitils.TextUtil;

/**
 * JPush message receiver.
 */
public class PushReceiver extends JPushMessageReceiver {
    public static final String TAG = "PushMessageReceiver";

    /**
     * Received a custom message.
     *
     * @param context The Context.
     * @param message The received message.
     */
    @Override
    public void onMessage(Context context, CustomMessage message) {
        Log.e(TAG, "[onMessage] " + message);

        // onMessage and onRegister both send this action. Receivers tell the two apart by the
        // "msg" or "rid" extra.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("msg", message.message);
        context.sendBroadcast(msgIntent);
    }

    /**
     * Notification message arrived.
     *
     * @param context The Context.
     * @param message Notification message received object.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /**
     * User clicked a notification.
     *
     * @param context The Context.
     * @param message Notification message received object.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
    }

    /**
     * A notification action button was clicked.
     *
     * @param context The Context.
     * @param intent Represents an operation to be performed.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        // A click without an action extra is only logged.
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * A notification was dismissed.
     *
     * @param context The Context.
     * @param message Notification message received object.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    /**
     * Invoked when registration succeeds.
     *
     * @param context The Context.
     * @param registrationId The registration id.
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);

        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("rid", registrationId);
        context.sendBroadcast(msgIntent);
    }

    /**
     * Connection status changed
     *
     * @param context The Context.
     * @param isConnected The connection status.
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context,jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * The command result is returned; for command 10000 the vendor push token is stored.
     * @param context The Context.
     * @param cmdMessage The command message.
     */
    @Override
    public void onCommandResult(final Context context, final CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        // Only command 10000 that has an extra bundle is handled here. Every other command is only
        // logged.
        if (cmdMessage != null && cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
            final String phone_token = cmdMessage.extra.getString("token");
            int platfrom = cmdMessage.extra.getInt("platform");
            String provider = null;
            // A platform code with no case here leaves provider null. Then nothing is stored and
            // no channels are created.
            switch (platfrom) {
                case 1:
                    provider = "mi";
                    break;
                case 2:
                    provider = "huawei";
                    break;
                case 4:
                    provider = "oppo";
                    break;
                case 5:
                    provider = "vivo";
                    break;
                case 7:
                    provider = "honor";
                    break;
                case 8:
                    provider = "fcm";
                    break;
                default:
                    break;
            }
            if (!TextUtil.isEmpty(provider)) {
                // The channels are created every time a known provider reports a token, before
                // that token is stored.
                NotificationHelper.initChannel(context);
                // The FCM token is kept under separate keys, so it never overwrites the other
                // vendor's token, and that token never overwrites it.
                if (platfrom == 8) {
                    SharedPrefs.getInstance().setCommonString("pushProvider_fcm", provider);
                    SharedPrefs.getInstance().setCommonString("phone_token_fcm", phone_token);
                } else {
                    SharedPrefs.getInstance().setCommonString("pushProvider", provider);
                    SharedPrefs.getInstance().setCommonString("phone_token", phone_token);
                }
            }

        }
    }

    /**
     * Result of the notification settings check.
     * @param context The Context.
     * @param isOn Whether notifications are on.
     * @param i The source of the check.
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int i) {
        super.onNotificationSettingsCheck(context, isOn, i);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + i);
    }
}
