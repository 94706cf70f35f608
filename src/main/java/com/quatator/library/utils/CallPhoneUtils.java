package com.quatator.library.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the dialer, with the number filled in when there is one.
 */
public class CallPhoneUtils {

    public static void goDialUpInterface(Activity activity, String phoneNumber) {
        if (activity == null) {
            return;
        }
        Uri uri = Uri.parse("tel:" + (TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber.trim()));
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("CallPhoneUtils", "no dialer: " + e.getMessage());
        }
    }

    /**
     * Called from web pages with the number to call.
     */
    public static void goCall(Activity activity, String phoneNumber) {
        goDialUpInterface(activity, phoneNumber);
    }
}
