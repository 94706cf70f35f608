package com.quatator.robotlife.ui.mine;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Linking Alexa from the voice screen: the rows from the cloud's linked platforms, then the linking page. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLinkingTest extends TestApi {
    @Before
    public void acceptTerms() {
        // as the splash screen does once the terms are accepted: the SDKs' services start
        MyApplication.getInstances().initApp();
    }

    @Test
    public void alexaLinksOnThePageThatTheServerServes() throws Exception {
        VoiceFastBindingActivity screen = Robolectric.buildActivity(VoiceFastBindingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceFastBindingActivity.class)).setup().get();
        // Nothing linked yet: both rows offer to link.
        await("rows labelled", () -> "Alexa".equals(screen.binding.lvAlexaBinding.getLabel()));
        assertEquals("Google Assistant", screen.binding.lvGoogleBinding.getLabel());

        screen.binding.lvAlexaBinding.performClick();
        Intent toPage = await("linking page", () -> shadowOf(screen).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), toPage.getComponent().getClassName());
        String page = toPage.getStringExtra("Uri");
        assertEquals(TestApi.server.url() + "voice/link?assistant=alexa", page);
        HttpURLConnection http = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
        }
    }
}
