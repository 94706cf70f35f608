package com.quatator.robotlife.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page as the app opens one (H5PagesMapConfigsUitils.gotoActivity): the web screen loads the
 * address with the app's parameters, and the page's "android" bridge reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidH5ActivityTest {

    private AndroidH5Activity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        H5PagesMapConfigsUitils.gotoActivity(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AndroidH5Activity.class.getName(), intent.getComponent().getClassName());
        // Created only: on resume the screen runs the page's own onResume script.
        return Robolectric.buildActivity(AndroidH5Activity.class, intent).create().get();
    }

    @Test
    public void aPageLoadsWithTheAppsParametersAndItsBridgeReachesTheApp() {
        SharedPrefs.getInstance().setAccessToken("tok1");
        AndroidH5Activity screen = open("http://127.0.0.1:9/help?x=1");
        ShadowWebView web = shadowOf(screen.webView);
        String loaded = web.getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:9/help?x=1&"));
        assertTrue(loaded, loaded.contains("&token=tok1"));
        assertTrue(loaded, loaded.matches(".*&time=\\d+$"));

        MyJavaScriptInterface bridge = (MyJavaScriptInterface) web.getJavascriptInterface("android");
        bridge.setString("h5_key", "kept");
        assertEquals("kept", SharedPrefs.getInstance().getString("h5_key", ""));
        assertEquals("kept", bridge.getString("h5_key"));
        bridge.tokenInvalid();
        assertEquals("", SharedPrefs.getInstance().getAccessToken());

        // A picture is wrapped in a page of its own rather than loaded bare.
        AndroidH5Activity picture = open("http://127.0.0.1:9/a.png");
        ShadowWebView.LoadData data = shadowOf(picture.webView).getLastLoadData();
        assertTrue(data.data, data.data.contains("<img src='http://127.0.0.1:9/a.png?"));
    }
}
