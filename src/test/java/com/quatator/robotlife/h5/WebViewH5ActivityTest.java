package com.quatator.robotlife.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement page as the splash opens it, and the links that its page follows. */
@RunWith(RobolectricTestRunner.class)
public class WebViewH5ActivityTest {

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndTheSitesOwnLinksStay() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewH5Activity.startActivity(app, "http://127.0.0.1:9/#/agreement", "");
        WebViewH5Activity screen = Robolectric.buildActivity(WebViewH5Activity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        WebView web = screen.binding.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, "http://127.0.0.1:9/#/privacy");
        assertNull(shadowOf(screen).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(web, "https://outside.example/page"));
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://outside.example/page", browser.getDataString());
    }
}
