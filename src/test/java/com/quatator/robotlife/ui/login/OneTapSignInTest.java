package com.quatator.robotlife.ui.login;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.tuya.TuyaAccountUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The carrier's one-tap sign-in: in China, on a phone whose SIM has a number, the login screen
 * signs that number in through the app's server and the device cloud and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTapSignInTest extends TestApi {
    private static final String PHONE = "13912340021";

    @After
    public void takeTheSimOut() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number(null);
        SharedPrefs.getInstance().setCurrentCountryCode("");
    }

    @Test
    public void theLoginScreenSignsThePhonesNumberInAndOpensTheMainScreen() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        SharedPrefs.getInstance().setCurrentCountryCode("86");
        SharedPrefs.getInstance().setCurrentCountryId(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", LoginActivity.TYPE_PSD);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        Intent toMain = await("main screen", () -> shadowOf(screen).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(PHONE, SharePrefsUtils.getInstance().getUserInfo().getData().getMobile());
        assertTrue(TuyaAccountUtils.TuyaIsLogin());
        assertFalse(SharedPrefs.getInstance().getAccessToken().isEmpty());
    }
}
