package com.quatator.robotlife.h5;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind_process.DeviceConnectActivity;
import com.quatator.robotlife.ui.mine.MineFragment;
import com.quatator.robotlife.ui.register.RegisterActivity;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The web pages: their addresses come with the app's version reply from the API stand-in, which
 * serves them; the app's screens open them in the web page screen, whose script bridge the pages
 * call.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest extends TestApi {
    /** The address of the web page that the screen has opened: a page of the API stand-in. */
    private static String pageOpenedBy(Activity screen, String page) throws InterruptedException {
        Intent intent = await(page + " opened", () -> shadowOf(screen).getNextStartedActivity());
        assertEquals(AndroidH5Activity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra(AndroidH5Activity.EXTRA_URL);
        assertTrue(url, url.startsWith(TestApi.server.url() + "h5/" + page + "?"));
        return url;
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theAppsScreensOpenTheServersPages() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();

        // Signing up: the user agreement and the privacy policy.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.binding.tvAccountAgreement.performClick();
        assertTrue(read(pageOpenedBy(register, "agreement.html")).contains("User agreement"));
        register.binding.tvPrivacyPolicy.performClick();
        assertTrue(pageOpenedBy(register, "agreement.html").contains("privacy=0"));

        // Adding a device: the help with the Wi-Fi connection.
        AppCompatActivity products = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceConnectActivity.startActivity(products, "11", "11", IOTConfig.BindType.TYPE_AP, false, "0");
        DeviceConnectActivity connect = Robolectric.buildActivity(DeviceConnectActivity.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        connect.binding.btnProblem.performClick();
        assertTrue(pageOpenedBy(connect, "help.html").contains("topic=connectWifi"));

        // The mine tab: about, and feedback with the user's token.
        String token = signUp("pages@example.com");
        SharedPrefs.getInstance().setAccessToken(token);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.binding.lvAbout.performClick();
        assertTrue(read(pageOpenedBy(host, "about.html")).contains("android.checkAppUpgrade"));
        mine.binding.lvFeedback.performClick();
        String feedback = pageOpenedBy(host, "feedback.html");
        assertTrue(feedback.contains("token=" + token));
        assertTrue(read(feedback).contains("android.backButtonTaped"));
    }
}
