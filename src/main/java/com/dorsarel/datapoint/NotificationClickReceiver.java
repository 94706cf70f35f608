/*
 * Handles the tip notification's click broadcast by sending DeviceController's start command
 * through DeviceControlApi.bindDevice, with trackEvent as the callback.
 */
package com.dorsarel.datapoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.log.Logger2;

public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * The notifier argument is not stored.
     */
    public NotificationClickReceiver(DeviceTipsNotifier deviceTipsNotifier) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only on a non-null intent whose action matches the notifier's ACTION_CLICK.
        if (intent != null && DeviceTipsNotifier.ACTION_CLICK.equals(intent.getAction())) {
            Logger2.logInfo("ACTION_DEVICE_TIPS_NOTIFICATION_CLICK");
            DeviceControlApi.getInstance().bindDevice(DeviceController.getInstance().createStartCommand(), NotificationClickReceiver::trackEvent);
        }
    }

    /**
     * Callback handed to bindDevice; its body is empty, so the result is not acted on.
     */
    public static void trackEvent(int id, String param, Boolean enabled) {
    }
}
