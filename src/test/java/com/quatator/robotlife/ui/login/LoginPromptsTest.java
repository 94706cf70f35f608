package com.quatator.robotlife.ui.login;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What the login screen asks of a new user: the privacy prompt of a phone number that has no
 * account yet, with both of its links, and the Google button on a phone with Play services.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPromptsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        TestApi.stop();
    }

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
    public void theGoogleButtonReachesTheSignIn() throws Exception {
        installPlayServices();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", LoginActivity.TYPE_PSD))
                .setup().get();
        screen.binding.ivGoogleLogin.performClick();
        // The sign-in stand-in's answer (uitils.GoogleLoginUtils), shown by the login screen.
        assertEquals("Google sign-in is not available", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A phone with Google Play: Play services and the Play Store installed, signed with the
     * release certificate that the Play services library itself checks them against.
     */
    private static void installPlayServices() throws Exception {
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
