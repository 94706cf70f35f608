package com.quatator.robotlife.ui.personal_center.account_manager;

import static com.quatator.robotlife.ui.TestApi.PASSWORD;
import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.passwordWorks;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.bind.BindPhoneActivity;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.ui.mine.cancel_account.CancelAccountActivity;
import com.quatator.robotlife.ui.mine.cancel_account.CancelAccountVerifyActivity;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account screen against the API stand-in: an e-mail account cancelled with its password, and
 * an account made by a Google sign-in alone that binds an e-mail address with a captcha.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest extends TestApi {
    /** The app keeps the signed-in account's info; the next test's screens fetch their own. */
    @After
    public void forgetAccount() {
        SharePrefsUtils.getInstance().clearUserInfo();
    }

    private static AccountManagerActivity accountScreen(String token) throws InterruptedException {
        SharedPrefs.getInstance().setAccessToken(token);
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity.class)).setup().get();
        await("account shown", () -> screen.userInfo);
        return screen;
    }

    @Test
    public void anEmailAccountIsCancelledWithItsPassword() throws Exception {
        String email = "leaver@example.com";
        AccountManagerActivity screen = accountScreen(signUp(email));
        screen.mAccoutManagerBinding.lvRemoveAccount.performClick();
        Intent toCancel = shadowOf(screen).getNextStartedActivity();
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class, toCancel).setup().get();
        assertTrue(cancel.binding.accountName.getText().toString().contains(email));

        cancel.binding.bntCancelAccount.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent toVerify = shadowOf(cancel).getNextStartedActivity();
        CancelAccountVerifyActivity verify = Robolectric.buildActivity(CancelAccountVerifyActivity.class, toVerify).setup().get();
        verify.binding.cbReason1.setChecked(true);
        verify.binding.etCode.setText(PASSWORD);
        verify.binding.btnConfirm.performClick();

        Intent toLogin = await("signed out", () -> shadowOf(verify).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertFalse(passwordWorks(email, PASSWORD));
    }

    @Test
    public void aGoogleAccountBindsAnEmailAddress() throws Exception {
        String email = "bound@example.com";
        String token = post("api/v1/user/login/third", "login_type", "google", "third_openid", "g-7", "country_id", "2")
                .getJSONObject("data").getString("access_token");
        AccountManagerActivity screen = accountScreen(token);
        screen.mAccoutManagerBinding.lvBind.performClick();
        Intent toBind = shadowOf(screen).getNextStartedActivity();
        assertEquals("manager", toBind.getStringExtra("formType"));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        ((TextView) bind.findViewById(R.id.et_account)).setText(email);
        bind.findViewById(R.id.tv_get_code).performClick();
        String captcha = await("captcha sent", () -> TestApi.server.captcha(email));
        ((TextView) bind.findViewById(R.id.et_code)).setText(captcha);
        Thread.sleep(600); // the screen takes a second tap only after 600 ms
        bind.findViewById(R.id.btn_confirm).performClick();

        await("e-mail bound", () -> {
            try {
                return email.equals(post("api/v4/user/info", "access_token", token).getJSONObject("data").getString("email"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
