package com.quatator.robotlife.ui.login;

import static com.quatator.robotlife.ui.TestApi.PASSWORD;
import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.tuya.TuyaAccountUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in from the login screen: the app's server, then the device cloud, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CloudSignInTest extends TestApi {
    @Test
    public void theLoginScreenSignsInToTheCloudAndOpensTheMainScreen() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String email = "cloud-login@example.com";
        signUp(email);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", LoginActivity.TYPE_PSD);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        screen.binding.etAccount.setText(email);
        screen.binding.etCode.setText(PASSWORD);
        screen.binding.btnLoginPsd.performClick();

        Intent toMain = await("main screen", () -> shadowOf(screen).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(TuyaAccountUtils.TuyaIsLogin());
        assertFalse(SharedPrefs.getInstance().getAccessToken().isEmpty());
    }
}
