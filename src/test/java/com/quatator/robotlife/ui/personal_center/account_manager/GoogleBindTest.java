package com.quatator.robotlife.ui.personal_center.account_manager;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static com.quatator.robotlife.ui.login.LoginPromptsTest.googleAnswer;
import static com.quatator.robotlife.ui.login.LoginPromptsTest.installPlayServices;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quatator.library.utils.SharedPrefs;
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
 * Binding a Google account from the account screen: Google's sign-in (answered by the test, as
 * Play services would) hands the app an account, the app's server binds it, and the account screen
 * then shows it bound.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleBindTest extends TestApi {
    /** The app keeps the signed-in account's info; the next test's screens fetch their own. */
    @After
    public void forgetAccount() {
        SharePrefsUtils.getInstance().clearUserInfo();
    }

    private static AccountManagerActivity accountScreen() throws InterruptedException {
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity.class)).setup().get();
        await("account shown", () -> screen.userInfo);
        return screen;
    }

    @Test
    public void aGoogleAccountIsBoundFromTheAccountScreen() throws Exception {
        installPlayServices();
        SharedPrefs.getInstance().setCurrentCountryCode("1");
        SharedPrefs.getInstance().setAccessToken(signUp("google-bind@example.com"));
        AccountManagerActivity screen = accountScreen();
        screen.mAccoutManagerBinding.lvLoginAccount.performClick();
        Intent toGoogle = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.googleLoginUtils.getRequestCode(), shadowOf(screen).getNextStartedActivityForResult().requestCode);

        shadowOf(screen).receiveResult(toGoogle, Activity.RESULT_OK, googleAnswer("g-bound-account"));
        Intent toMain = await("main screen", () -> shadowOf(screen).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        AccountManagerActivity again = accountScreen();
        assertEquals("g-bound-account", again.mAccoutManagerBinding.lvLoginAccount.binding.tvDesc.getText().toString());
    }
}
