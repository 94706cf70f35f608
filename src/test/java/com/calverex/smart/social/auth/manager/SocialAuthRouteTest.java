package com.calverex.smart.social.auth.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.social.auth.manager.api.AuthorityBean;
import com.calverex.smart.social.auth.manager.api.ResultCallback;
import com.calverex.smart.social.auth.manager.api.SocialAuthManagerClient;
import com.calverex.smart.social.auth.manager.ui.DeAuthorizeActivity;
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The account screen's unlink (VoiceFastBindingActivity.deauthorize): the route that MyApplication's
 * start registers opens DeAuthorizeActivity for the platform, which shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialAuthRouteTest extends TestApi {
    /** As VoiceFastBindingActivity.deauthorize builds the request. */
    private static ShadowActivity route(String action, AuthPlatFormsBean bean) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(host, "SocialAuthManagerAppAction");
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putParcelable("authority_bean", bean);
        urlBuilder.setRequestCode(7);
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
        return shadowOf(host);
    }

    @Before
    public void acceptTerms() {
        // as the splash does once the privacy terms are accepted: the device SDKs start
        MyApplication.getInstances().initApp();
    }

    @Test
    public void unlinkOpensDeAuthorizeScreenForThePlatform() {
        AuthPlatFormsBean bean = new AuthPlatFormsBean();
        bean.setPlatformName("Google Home");
        bean.setClientType("g");
        ShadowActivity.IntentForResult started = route("gotoDeAuthorize", bean).getNextStartedActivityForResult();
        assertEquals(DeAuthorizeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);

        Activity screen = Robolectric.buildActivity(DeAuthorizeActivity.class, new Intent(started.intent)).setup().get();
        assertEquals("Google Home", ((TextView) screen.findViewById(R.id.thing_social_auth_platform_name)).getText().toString());
        assertEquals(screen.getString(R.string.thing_social_auth_de_authorize_platform, "Google Home"),
                ((TextView) screen.findViewById(R.id.thing_social_auth_de_authorize)).getText().toString());
        // a Google client type gets the one Google text, the second line hides
        assertEquals(screen.getString(R.string.thing_social_auth_authorize_content_google),
                ((TextView) screen.findViewById(R.id.thing_social_auth_authorization_content_one)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.thing_social_auth_authorization_content_two).getVisibility());
    }

    @Test
    public void otherActionOrNoPlatformOpensNothing() {
        assertNull(route("other", new AuthPlatFormsBean()).getNextStartedActivityForResult());
        assertNull(route("gotoDeAuthorize", null).getNextStartedActivityForResult());
    }

    @Test
    public void platformListGoesThroughTheServiceRegisteredAtStart() {
        // as VoiceFastBindingActivity loads the linked platforms: the cloud's stand-in answers them (none linked)
        AtomicReference<String> code = new AtomicReference<>();
        SocialAuthManagerClient.INSTANCE.getInstance(RuntimeEnvironment.getApplication())
                .getAuthorityPlatforms(new ResultCallback<ArrayList<AuthorityBean>>() {
                    @Override
                    public void onFailure(String errCode, String errMsg) { code.set(errCode); }

                    @Override
                    public void onSuccess(ArrayList<AuthorityBean> list) { code.set("ok"); }
                });
        assertEquals("ok", code.get());
    }
}
