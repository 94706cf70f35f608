package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;

import com.dorsarel.session.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cleaning history, opened from the app through the SDK's history entry. */
@RunWith(RobolectricTestRunner.class)
public class CleanHistoryTest {

    @After
    public void tearDown() {
        // the next test class starts with no robot session
        DeviceManager.instance = null;
    }

    @Test
    public void theHistoryOpensForTheDeviceAndListsNoRecordsWhenTheRobotHasNone() {
        Application app = RuntimeEnvironment.getApplication();
        ThingHomeSdk.init(app);
        DorsarelSDK.get().init(app);
        DeviceBean device = new DeviceBean();
        device.devId = "dev9";
        device.productId = "p1";
        device.isOnline = true;
        // the device's home is loaded when its page has been opened
        DorsarelA8.get().toDevicePage(app, device, "home1");
        Robolectric.buildActivity(DeviceRobotActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(DorsarelA8.get().toCleanHistoryPage(app, device));
        Intent intent = shadowOf(app).getNextStartedActivity();
        DeviceCleanRecordActivity screen = Robolectric.buildActivity(DeviceCleanRecordActivity.class, intent)
                .create().start().postCreate(null).resume().visible().get();
        assertEquals("dev9", screen.device.devId);
        // the summary is shown; the cloud keeps no records of the robot, so the list stays empty
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", screen.cleanTimeText.getText().toString());
        assertTrue(screen.adapter.items.isEmpty());
        assertFalse(screen.isFinishing());
    }
}
