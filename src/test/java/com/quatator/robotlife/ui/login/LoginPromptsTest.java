package com.quatator.robotlife.ui.login;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.bind.BindPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What the login screen asks of a new user: the privacy prompt of a phone number that has no
 * account yet, with both of its links, and the Google button on a phone with Play services, where
 * the test answers for Google's sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPromptsTest extends TestApi {
    @Test
    public void aNewPhoneNumberIsAskedToAgreeToBothTermsBeforeItsCodeIsSent() throws Exception {
        String phone = "2025550123";
        SharedPrefs.getInstance().setCurrentCountryCode("1");
        // A phone that no account has signed in on yet: the screen keeps the code sign-in it is
        // opened with.
        SharedPrefs.getInstance().setRecordAccount("");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", LoginActivity.TYPE_SMS))
                .setup().get();
        screen.binding.etAccount.setText(phone);
        screen.binding.btnCountdown.performClick();

        Dialog prompt = await("privacy prompt", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_content) != null ? d : null;
        });
        Spanned text = (Spanned) ((TextView) prompt.findViewById(R.id.tv_content)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals(screen.getString(R.string.text_user_agreement),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals(screen.getString(R.string.text_privacy_policy_login),
                text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        prompt.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(await("code sent", () -> TestApi.server.captcha(phone)));
    }

    @Test
    public void theGoogleButtonSignsANewGoogleAccountInThroughGoogle() throws Exception {
        installPlayServices();
        SharedPrefs.getInstance().setCurrentCountryCode("1");
        SharedPrefs.getInstance().setAgreePrivacy(true);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", LoginActivity.TYPE_PSD))
                .setup().get();
        screen.binding.ivGoogleLogin.performClick();
        Intent toGoogle = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), toGoogle.getComponent().getClassName());
        assertEquals(screen.googleLoginUtils.getRequestCode(), shadowOf(screen).getNextStartedActivityForResult().requestCode);

        // Google's sign-in answers with an account that the app's server doesn't know yet: the app
        // offers to bind a phone number or e-mail address to it, and skipping signs it in alone.
        shadowOf(screen).receiveResult(toGoogle, Activity.RESULT_OK, googleAnswer("g-new-login"));
        Intent toBind = await("bind screen", () -> shadowOf(screen).getNextStartedActivity());
        assertEquals("g-new-login", toBind.getStringExtra("thirdOpenid"));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        bind.findViewById(R.id.tv_skip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_main).performClick();

        Intent toMain = await("main screen", () -> shadowOf(bind).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("g-new-login", TestApi.post("api/v4/user/info", "access_token", SharedPrefs.getInstance().getAccessToken())
                .getJSONObject("data").getString("google_sub"));
    }

    /** What Google's sign-in screen hands back for a signed-in Google account with this id token. */
    public static Intent googleAnswer(String idToken) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"" + idToken + "\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"" + idToken + "@gmail.com\",\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\""
                + idToken + "\",\"grantedScopes\":[\"email\"]}");
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /**
     * A phone with Google Play: Play services and the Play Store installed, signed with the
     * release certificate that the Play services library itself checks them against.
     */
    public static void installPlayServices() throws Exception {
        Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        known.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        bytes.setAccessible(true);
        Signature release = new Signature((byte[]) bytes.invoke(((Object[]) known.get(null))[0]));
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{release};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }
}
