package com.calverex.smart.google_flip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.google_flip.activity.GoogleAssistantBindStatusActivity;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Google account link route, registered at the app's start, opens the link status screen. */
@RunWith(RobolectricTestRunner.class)
public class GoogleRouterModelTest extends TestApi {
    @Before
    public void acceptTerms() {
        // as the splash does once the privacy terms are accepted: the device SDKs start
        MyApplication.getInstances().initApp();
    }

    @Test
    public void bindRouteFromAppContextOpensStatusScreenInNewTask() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("skill", "Robot Life");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(app, GoogleRouter.ACTIVITY_BING_GOOGLE, bundle)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GoogleAssistantBindStatusActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity screen = Robolectric.buildActivity(GoogleAssistantBindStatusActivity.class, started).setup().get();
        // no device: the connect-only wording; the skill named in the warning
        assertEquals(screen.getString(R.string.more_connect_type),
                ((TextView) screen.findViewById(R.id.tv_speech_exm)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_warn)).getText().toString().contains("Robot Life"));
    }
}
