package com.tuya.smart.jsbridge.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tuya.smart.jsbridge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The intercept screen shows a shortened url and, on "continue", opens the whole url. */
@RunWith(RobolectricTestRunner.class)
public class WebInterceptActivityTest {

    @Test
    public void continueOpensTheWholeInterceptedUrl() {
        String url = "https://example.org/a/very/long/path/to/a/page.html";
        Intent intent = new Intent().putExtra(WebInterceptActivity.INTERCEPT_URL, url);
        WebInterceptActivity activity = Robolectric.buildActivity(WebInterceptActivity.class, intent).setup().get();

        String tip2 = ((TextView) activity.findViewById(R.id.ty_web_url_intercept_tip2)).getText().toString();
        assertTrue(tip2, tip2.endsWith(url.substring(0, 30) + "..."));

        activity.findViewById(R.id.ty_web_url_intercept_confirm).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }
}
