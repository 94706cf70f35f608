/*
 * Opens the device's messaging app through an ACTION_SENDTO smsto: intent, optionally prefilled
 * with a number and a body. Every convenience overload ends in openSms(context, mobile, msg), and
 * sendSms only opens the composer rather than sending. SmsReceiver reacts to broadcasts carrying
 * the two action strings declared here. It shows a toast for each handled result code and
 * unregisters the instance held in the static receiver field.
 */
package com.quatator.library.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.widget.Toast;

public class SmsUtils {

    public static final String SMS_SEND_ACTION = "sms_send_action";
    public static final String SMS_DELIVERED_ACTION = "sms_delivered_action";

    /**
     * Nothing in this code assigns it; onReceive unregisters whatever instance it holds.
     */
    public static SmsReceiver receiver;

    public static SmsReceiver getReceiver(){
        return receiver;
    }


    public static void openSms(Context context){

        openSms(context,null,null);
    }

    public static void openSmsOfMobile(Context context,final String mobile){

        openSms(context,mobile,null);
    }

    public static void openSmsOfMsg(Context context,final String msg){

        openSms(context,null,msg);
    }


    public static void sendSms(Activity context, final String mobile, final String msg){

        openSms(context,mobile,msg);
    }

    public static void openSms(Context context,final String mobile, final String msg){
        // A null or empty mobile gives a bare smsto: URI, leaving the recipient to the user;
        // mobile "123" gives smsto:123.
        Uri smsToUri = TextUtils.isEmpty(mobile)?Uri.parse("smsto:"):Uri.parse("smsto:"+mobile);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        // The sms_body extra is added only for a non-empty message, so the composer opens blank
        // otherwise.
        if(!TextUtils.isEmpty(msg)) {
            intent.putExtra("sms_body", msg);
        }
        context.startActivity(intent);
    }

    public static class SmsReceiver extends BroadcastReceiver {

        public SmsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (SMS_SEND_ACTION.equals(action)) {

                // Only RESULT_OK and generic failure are handled; any other result code shows
                // nothing and leaves the receiver registered.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:

                        Toast.makeText(context,"短信发送成功",Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:

                        Toast.makeText(context,"短信发送失败",Toast.LENGTH_SHORT).show();
                        // Unregistering on send failure means no later delivery broadcast reaches
                        // this receiver.
                        context.unregisterReceiver(receiver);
                        break;

                }

            } else if (SMS_DELIVERED_ACTION.equals(action)) {
                // Unregistering before reading the result ends the receiver on any delivery
                // broadcast, whatever its code.
                context.unregisterReceiver(receiver);
                switch (getResultCode()) {

                    case Activity.RESULT_OK:
                        Toast.makeText(context,"短信已送达",Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(context,"短信未送达",Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        }
    }

}
