package com.tuya.smart.theme.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Configuration;

import com.tuya.smart.theme.ComponentConfigurationCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's day and night mode against the system's. */
@RunWith(RobolectricTestRunner.class)
public class NightModeUtilTest {

    private static int nightBits(Application app) {
        return app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Test
    public void followSystemAfterAForcedDarkModeTakesTheSystemsLightMode() {
        Application app = RuntimeEnvironment.getApplication();
        // The system is light and the app is set to dark, as the theme's start records and
        // registers it.
        NightModeUtil.INSTANCE.initialGlobalConf();
        NightModeUtil.INSTANCE.setAppNightMode(1);
        app.registerComponentCallbacks(new ComponentConfigurationCallbacks());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightBits(app));

        // A configuration change from the system, still light.
        Configuration system = new Configuration(app.getResources().getConfiguration());
        system.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_NO;
        system.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app.onConfigurationChanged(system);
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightBits(app));

        NightModeUtil.INSTANCE.setAppNightMode(3);
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightBits(app));
    }
}
