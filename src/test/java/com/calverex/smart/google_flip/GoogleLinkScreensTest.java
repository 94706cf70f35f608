package com.calverex.smart.google_flip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.google_flip.activity.GoogleAssistantBindingActivity;
import com.calverex.smart.google_flip.utils.GoogleAppUtils;
import com.calverex.smart.google_flip.view.GoogleFlipAuthActivity;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Google linking screens: the link page that the bind manager routes to, and the App Flip
 * consent page that the Google app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLinkScreensTest extends TestApi {
    private static final String DP_LINK = "https://assistant.example/link?skill=robot";
    private static final String OTHER_LINK = "https://help.example/google";
    @Before
    public void acceptTerms() {
        MyApplication.getInstances().initApp();
    }

    @Test
    public void linkPageSendsTheLinkToGoogleHomeOrTheWebPage() {
        // as the bind manager routes a deep link that the cloud offers
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("dp_link", DP_LINK);
        bundle.putString("other_link", OTHER_LINK);
        bundle.putString("devId", "d1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host, GoogleRouter.ACTIVITY_GOOGLE_DP_LINK, bundle)));
        Intent toLink = shadowOf(host).getNextStartedActivity();
        assertEquals(GoogleAssistantBindingActivity.class.getName(), toLink.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(GoogleAssistantBindingActivity.class, toLink).setup().get();
        assertEquals(page.getString(R.string.more_connect_and_voice),
                ((TextView) page.findViewById(R.id.tv_more_connect)).getText().toString());
        ShadowActivity shadow = shadowOf(page);

        // no Google Home here: the link opens in the app's web page
        page.findViewById(R.id.btn_link).performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(DP_LINK, web.getStringExtra("Uri"));

        // other ways to connect: the help page for this device
        page.findViewById(R.id.tv_more_connect).performClick();
        assertEquals(OTHER_LINK + "?deviceid=d1", shadow.getNextStartedActivity().getStringExtra("Uri"));

        // with Google Home installed the link goes to it
        PackageInfo googleHome = new PackageInfo();
        googleHome.packageName = GoogleAppUtils.GOOGLE_HOME_PACKAGE;
        shadowOf(page.getPackageManager()).installPackage(googleHome);
        page.findViewById(R.id.btn_link).performClick();
        Intent toApp = shadow.getNextStartedActivity();
        assertEquals(GoogleAppUtils.GOOGLE_HOME_PACKAGE, toApp.getPackage());
        assertEquals(Intent.ACTION_VIEW, toApp.getAction());
        assertEquals(DP_LINK, toApp.getDataString());
    }

    @Test
    public void flipFromAnAppThatIsNotGoogleIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        Intent flip = new Intent(host, GoogleFlipAuthActivity.class)
                .putExtra("CLIENT_ID", host.getString(R.string.google_flip_client_id));
        Activity page = Robolectric.buildActivity(GoogleFlipAuthActivity.class, flip).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(-2, shadowOf(page).getResultCode());
        assertEquals("CLIENT_VERIFICATION_FAILED", shadowOf(page).getResultIntent().getStringExtra("ERROR_DESCRIPTION"));
        assertEquals(8, shadowOf(page).getResultIntent().getIntExtra("ERROR_CODE", 0));
    }
}
