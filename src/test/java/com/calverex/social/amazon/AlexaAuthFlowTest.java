package com.calverex.social.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.social.auth.manager.api.alexa.AmazonLinkService;
import com.calverex.social.amazon.activity.AlexaAuthActivity;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.social.amazon.fragment.AmazonAlexaAuthFragment;
import com.calverex.social.amazon.triple.ParamsStorage;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Alexa's app-to-app linking: the Alexa app's link opens the consent page; a link that came in
 * before sign-in comes back after it; the bind page that the Alexa bind service opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AlexaAuthFlowTest extends TestApi {
    private static final String LINK = "https://eu.applink.vendor.example/triple/alexa?client_id=c1"
            + "&response_type=code&state=s1&scope=alexa%3A%3Askills&redirect_uri=https%3A%2F%2Falexa.example%2Fcb";
    @Before
    public void acceptTerms() {
        MyApplication.getInstances().initApp();
    }

    private static AmazonAlexaAuthFragment consent(AppCompatActivity page) {
        ShadowLooper.idleMainLooper();
        return (AmazonAlexaAuthFragment) page.getSupportFragmentManager().findFragmentById(R.id.amazon_login_fl_container);
    }

    @Test
    public void alexaLinkShowsConsentAndAcceptReportsTheCloudAnswer() {
        AlexaAuthActivity page = Robolectric.buildActivity(AlexaAuthActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup().get();
        AmazonAlexaAuthFragment fragment = consent(page);
        String appName = MicroContext.getLauncherApplicationAgent().getAppName();
        assertEquals(String.format(page.getString(R.string.alexa_flip_auth_info), appName),
                ((TextView) fragment.getView().findViewById(R.id.amazon_login_tv_auth_info)).getText().toString());

        // accepting sends the request; no cloud here, so its answer is shown and the page stays
        fragment.getView().findViewById(R.id.amazon_login_btn_auth).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cloud not available here", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // a link without its parameters is no auth request: the page closes
        AlexaAuthActivity bad = Robolectric.buildActivity(AlexaAuthActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://eu.applink.vendor.example/triple/alexa?client_id=c1"))).setup().get();
        assertTrue(bad.isFinishing());
    }

    @Test
    public void linkSavedBeforeSignInOpensConsentAfterSignIn() {
        // as the link flow saves it when it sends a signed-out user to sign in
        ParamsStorage.setFromAlexaAuthLeaveToLogin(true);
        ParamsStorage.setFromAlexaAuthParamsClientId("c1");
        ParamsStorage.setFromAlexaAuthParamsState("s1");
        ParamsStorage.setFromAlexaAuthAppLinkUrl(LINK);
        Activity fore = Robolectric.buildActivity(Activity.class).setup().get();

        BizBundleInitializer.onLogin();
        Intent toAuth = shadowOf(fore).getNextStartedActivity();
        assertEquals(AlexaAuthActivity.class.getName(), toAuth.getComponent().getClassName());
        assertTrue(toAuth.getBooleanExtra("is_from_login", false));
        assertNotNull(consent(Robolectric.buildActivity(AlexaAuthActivity.class, toAuth).setup().get()));
        // the saved link is used once
        assertFalse(ParamsStorage.isFromAlexaAuthLeaveToLogin());
        assertTrue(ParamsStorage.getFromAlexaAuthParamsClientId() == null || ParamsStorage.getFromAlexaAuthParamsClientId().isEmpty());
    }

    @Test
    public void bindPageHelpOpensTheAlexaAddressForTheDevice() {
        // the Alexa bind service, registered at the app's start, opens the bind page
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AmazonLinkService service = MicroServiceManager.getInstance().findServiceByInterface(AmazonLinkService.class.getName());
        service.getAmazonLoginInstance().alexaBind(host, "https://alexa.example/help", "d1", "Alexa");
        Intent toBind = shadowOf(host).getNextStartedActivity();
        assertEquals(AmazonBindProcessActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals("goto_link", toBind.getStringExtra("type"));

        Activity bind = Robolectric.buildActivity(AmazonBindProcessActivity.class, toBind).setup().get();
        TextView more = bind.findViewById(R.id.tv_bind_tip_more);
        assertEquals(bind.getString(R.string.more_connect_and_voice), more.getText().toString());
        more.performClick();
        Intent web = shadowOf(bind).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://alexa.example/help?deviceid=d1", web.getStringExtra("Uri"));
    }
}
