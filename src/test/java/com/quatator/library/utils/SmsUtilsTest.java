package com.quatator.library.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.h5.MyJavaScriptInterface;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page's "android" bridge asks for an SMS: the app opens the messaging app on that number. */
@RunWith(RobolectricTestRunner.class)
public class SmsUtilsTest {

    @Test
    public void thePagesSendSmsOpensTheMessagingAppOnTheNumber() {
        Application app = RuntimeEnvironment.getApplication();
        H5PagesMapConfigsUitils.gotoActivity(app, "http://127.0.0.1:9/help");
        AndroidH5Activity page = Robolectric.buildActivity(AndroidH5Activity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        MyJavaScriptInterface bridge =
                (MyJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("android");

        bridge.sendSms("10086", "hello");
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));

        // Without a number the messaging app opens with no recipient and no body.
        bridge.sendSms("", "");
        sms = shadowOf(page).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertEquals(null, sms.getStringExtra("sms_body"));
    }
}
