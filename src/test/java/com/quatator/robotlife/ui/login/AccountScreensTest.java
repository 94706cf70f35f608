package com.quatator.robotlife.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.quatator.robotlife.ui.TestApi.PASSWORD;
import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.passwordWorks;
import static com.quatator.robotlife.ui.TestApi.signUp;

import android.app.Dialog;
import android.content.Intent;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.register.RegisterActivity;
import com.quatator.robotlife.ui.retrieve_password.RetrievePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens against the API stand-in: register, sign in with a password and retrieve a
 * password, each as the screen's own buttons and fields drive it. A sign in is followed here until
 * the app's server has accepted it (CloudSignInTest follows it on through the device cloud).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends TestApi {
    @Test
    public void theRegisterScreenMakesAnAccountAndSignsItIn() throws Exception {
        String email = "reg@example.com";
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        screen.binding.etEmail.setText(email);
        screen.binding.btnCountdown.performClick();
        String captcha = await("captcha sent", () -> TestApi.server.captcha(email));
        screen.binding.etEmailCode.setText(captcha);
        screen.binding.etPsdFirst.setText(PASSWORD);
        screen.binding.etPsdSecond.setText(PASSWORD);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.binding.btnRegister.isEnabled());
        screen.binding.tvAgreement.setChecked(true);
        screen.binding.btnRegister.performClick();

        // Registered, then signed in with the same password: the app keeps the account's id.
        await("signed in", () -> !SharedPrefs.getInstance().getUserId().isEmpty());
        // The newest account comes first in the recorded list.
        assertTrue(SharedPrefs.getInstance().getRecordAccount().startsWith(email + "_P"));
        assertTrue(passwordWorks(email, PASSWORD));
    }

    @Test
    public void theLoginScreenSignsInWithThePasswordAndSaysWhatIsWrong() throws Exception {
        String email = "login@example.com";
        signUp(email);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", LoginActivity.TYPE_PSD);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // An account the server doesn't know: the dialog that offers to register it.
        screen.binding.etAccount.setText("nobody@example.com");
        screen.binding.etCode.setText(PASSWORD);
        screen.binding.btnLoginPsd.performClick();
        Dialog unregistered = await("unregistered dialog", ShadowDialog::getLatestDialog);
        assertTrue(unregistered.isShowing());
        unregistered.dismiss();

        // A wrong password: the server's message, nobody signed in.
        screen.viewModel.lastLoginTime = 0;
        screen.binding.etAccount.setText(email);
        screen.binding.etCode.setText("Wrong9999");
        screen.binding.btnLoginPsd.performClick();
        await("wrong password told", () -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SharedPrefs.getInstance().getUserId().isEmpty());

        screen.viewModel.lastLoginTime = 0;
        screen.binding.etCode.setText(PASSWORD);
        screen.binding.btnLoginPsd.performClick();
        await("signed in", () -> !SharedPrefs.getInstance().getUserId().isEmpty());
        // The newest account comes first in the recorded list.
        assertTrue(SharedPrefs.getInstance().getRecordAccount().startsWith(email + "_P"));
    }

    @Test
    public void theRetrievePasswordScreenSetsANewPassword() throws Exception {
        String email = "forgot@example.com";
        String newPassword = "Wxyz5678";
        signUp(email);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordActivity.class)
                .putExtra("type", RetrievePasswordActivity.TYPE_EMAIL_RETRY);
        RetrievePasswordActivity screen = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();
        screen.binding.etAccount.setText(email);
        screen.binding.btnCountdown.performClick();
        String captcha = await("captcha sent", () -> TestApi.server.captcha(email));
        screen.binding.etEmailCode.setText(captcha);
        screen.binding.etPsdFirst.setText(newPassword);
        screen.binding.etPsdSecond.setText("Other5678");
        screen.binding.btnConfirm.performClick();
        assertEquals(screen.getString(R.string.text_toast_input_psd_diff), ShadowToast.getTextOfLatestToast());

        screen.binding.etPsdSecond.setText(newPassword);
        screen.binding.btnConfirm.performClick();
        await("screen closed", screen::isFinishing);
        assertTrue(passwordWorks(email, newPassword));
        assertFalse(passwordWorks(email, PASSWORD));
    }
}
