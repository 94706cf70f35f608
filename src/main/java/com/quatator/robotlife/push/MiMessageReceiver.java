/*
 * Receives Xiaomi push callbacks and records the latest values they report in instance fields.
 * Each message callback stores the content and the first non-empty value of topic, alias or user
 * account. A click also opens SplashActivity, passing the mi_link extra on as link. Command and
 * registration results update the registration id, alias, topic or accepted time window only when
 * the result code is 0.
 */
package com.quatator.robotlife.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.quatator.robotlife.ui.splash.SplashActivity;

import java.util.List;

public class MiMessageReceiver extends PushMessageReceiver {
    /**
     * Set from the first command argument of a successful register result, whether it arrives
     * through onCommandResult or onReceiveRegisterResult.
     */
    public String mRegId;
    public String pendingAlias;
    public String pendingTopic;
    public String mAlias;
    public String mTopic;
    public String mAccount;
    public String mStartTime;
    public String mEndTime;
    public String messageContent;

    public long cmdRecvTime = -1;

    /**
     * 接收透传消息。
     * @param context
     * @param message
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Only one of topic, alias and account is updated per message, checked in that order. For
        // example, a message carrying both a topic and an alias updates mTopic and leaves mAlias
        // unchanged.
        messageContent = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mAccount = message.getUserAccount();
        }
    }

    /**
     * 通知消息到达。
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e("PushMessageReceiver-mi", "onNotificationMessageArrived : " + message.getContent());
        messageContent = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mAccount = message.getUserAccount();
        }
    }

    /**
     * 通知消息被点击；带 "mi_link" 时打开启动页。
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e("PushMessageReceiver-mi", "onNotificationMessageClicked : " + message.getContent());
        messageContent = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mAccount = message.getUserAccount();
        }
        Log.e("PushMessageReceiver-mi", "onNotificationMessageClicked: " + message.toString());

        // Reads mi_link from the message extras; when it is absent or empty, no activity is
        // started.
        String linkString = message.getExtra().get("mi_link");
        if (!TextUtils.isEmpty(linkString)) {
            Log.e("PushMessageReceiver-mi", "mi_link: " + linkString);

            Intent intent = new Intent(context, SplashActivity.class);
            // The receiver's context is not an activity, and starting an activity from a
            // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("link", linkString);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list yields null for the missing positions. For example, a
        // one-element list sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 means success; any other code leaves every stored field unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Accept-time results carry two arguments, stored as the start and end of the
                // accepted window.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Handles only register results, like the register branch of onCommandResult, so mRegId is
        // set whichever callback delivers the result.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }
}
