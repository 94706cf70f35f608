package com.calverex.social.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.social.amazon.activity.TripleAlexaAccountLinkActivity;
import com.calverex.stencil.utils.PreferencesGlobalUtil;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Alexa account linking's return: the result route (registered at the app's start) and the Alexa
 * app's link reach TripleAlexaAccountLinkActivity, which opens the bind page only for the state
 * that the bind page saved when it opened Alexa.
 */
@RunWith(RobolectricTestRunner.class)
public class AlexaAccountLinkTest extends TestApi {
    @Before
    public void acceptTermsAndOpenAlexa() {
        MyApplication.getInstances().initApp();
        // as AmazonBindProcessActivity saves it when it sends the user to Alexa
        PreferencesGlobalUtil.set("alexa_url_state", "s1");
    }

    private static Intent linkResult(String state) { return linkResult("c1", "alexa::skills", state); }

    private static Intent linkResult(String code, String scope, String state) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("scope", scope);
        bundle.putString("state", state);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host, "alexa_account_linking", bundle)));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void linkResultWithSavedStateOpensBindPage() {
        Intent toLink = linkResult("s1");
        assertEquals(TripleAlexaAccountLinkActivity.class.getName(), toLink.getComponent().getClassName());
        Activity link = Robolectric.buildActivity(TripleAlexaAccountLinkActivity.class, toLink).setup().get();
        Intent toBind = shadowOf(link).getNextStartedActivity();
        assertEquals(AmazonBindProcessActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals("c1", toBind.getStringExtra("code"));
        assertEquals("bind_result", toBind.getStringExtra("type"));
        assertTrue(link.isFinishing());

        // the bind page sends the code to the cloud, which isn't here: it shows the failure page
        Activity bind = Robolectric.buildActivity(AmazonBindProcessActivity.class, toBind).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(bind.getString(R.string.alexa_link_fail),
                ((TextView) bind.findViewById(R.id.tv_bind_fail_info)).getText().toString());

        // Retry, then the user turns the link down: no code or scope comes back and the bind page closes
        bind.findViewById(R.id.btn_positive_retry).performClick();
        link = Robolectric.buildActivity(TripleAlexaAccountLinkActivity.class, linkResult("", "", "s1")).setup().get();
        assertNull(shadowOf(link).getNextStartedActivity());
        assertTrue(link.isFinishing());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void alexaAppLinkOpensBindPageOnlyForItsPathAndState() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://eu.applink.vendor.example/triple/alexa?code=c2&state=s1"));
        Activity link = Robolectric.buildActivity(TripleAlexaAccountLinkActivity.class, view).setup().get();
        assertEquals("c2", shadowOf(link).getNextStartedActivity().getStringExtra("code"));

        view.setData(Uri.parse("https://eu.applink.vendor.example/other?code=c2&state=s1"));
        link = Robolectric.buildActivity(TripleAlexaAccountLinkActivity.class, view).setup().get();
        assertNull(shadowOf(link).getNextStartedActivity());
        assertTrue(link.isFinishing());
    }

    @Test
    public void otherStateOpensNothing() {
        Activity link = Robolectric.buildActivity(TripleAlexaAccountLinkActivity.class, linkResult("forged")).setup().get();
        assertNull(shadowOf(link).getNextStartedActivity());
        assertFalse(link.isFinishing());
    }
}
