package com.dorsarel.datapoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.lib.livi.a8.R;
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

import java.util.List;

/** A robot tip as a notification, and its click coming back to NotificationClickReceiver. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTipsNotifierTest {

    @After
    public void tearDown() {
        // the next test class starts with no robot session
        DeviceManager.instance = null;
    }

    @Test
    public void aTipIsNotifiedAndItsClickReachesTheReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThingHomeSdk.init(app);
        DorsarelSDK.get().init(app);
        // A notifier of an earlier test registered its click receiver with that test's application.
        DeviceTipsNotifier.instance = null;
        DeviceBean device = new DeviceBean();
        device.devId = "dev1";
        device.productId = "p1";
        device.isOnline = true;
        DorsarelA8.get().toDevicePage(app, device, "home1");
        Robolectric.buildActivity(DeviceRobotActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        DeviceManager.getInstance().getCurrentDevice().isOnline = false;
        DeviceTipsNotifier.getInstance().showNotification(R.string.livi_device_offline);
        assertNull(shadowOf(manager).getNotification(1));

        DeviceManager.getInstance().getCurrentDevice().isOnline = true;
        DeviceTipsNotifier.getInstance().showNotification(R.string.livi_device_offline);
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals(app.getString(R.string.livi_device_offline), shadowOf(shown).getContentText().toString());

        Intent click = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DeviceTipsNotifier.ACTION_CLICK, click.getAction());
        List<?> receivers = shadowOf(app).getReceiversForIntent(click);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof NotificationClickReceiver);
    }
}
