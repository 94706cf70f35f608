package com.quatator.robotlife.ui.personal_center.account_manager;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;

import com.google.firebase.provider.FirebaseInitProvider;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing out from the account screen: after the confirmation, the token is gone and the login
 * screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends TestApi {
    /** The account screen of a new account, signed in. */
    public static AccountManagerActivity accountScreen(String email) throws Exception {
        // A device starts the manifest's content providers with the app; Robolectric doesn't, so
        // Firebase's is started here from the app's manifest entry.
        ProviderInfo firebase = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.quatator.robotlife.firebaseinitprovider", 0);
        Robolectric.buildContentProvider(FirebaseInitProvider.class).create(firebase);
        SharedPrefs.getInstance().setAccessToken(signUp(email));
        return Robolectric.buildActivity(AccountManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity.class)).setup().get();
    }

    @Test
    public void signingOutClearsTheTokenAndOpensTheLoginScreen() throws Exception {
        AccountManagerActivity screen = accountScreen("leaving@example.com");
        screen.findViewById(R.id.bnt_exit).performClick();
        Dialog confirm = await("exit confirmation", ShadowDialog::getLatestDialog);
        confirm.findViewById(R.id.btn_confirm).performClick();

        assertEquals("", SharedPrefs.getInstance().getAccessToken());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
