package com.dorsarel.lib.livi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.session.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

/** The robot's page, opened from the app's device list as IndexFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class DevicePageTest {

    @Test
    public void theRobotPageOpensWithTheDeviceAsTheCloudListsIt() {
        Application app = RuntimeEnvironment.getApplication();
        ThingHomeSdk.init(app);
        DorsarelSDK.get().init(app);
        DeviceBean device = new DeviceBean();
        device.devId = "dev1";
        device.name = "Robot";
        device.productId = "p1";
        device.isOnline = true;
        device.dps = new HashMap<>();
        device.dps.put("5", 42);
        device.faultDps = Arrays.asList("11", "12");

        assertTrue(DorsarelA8.get().toDevicePage(app, device, "home1"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceRobotActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the device crosses the intent as a parcel
        intent.setExtrasClassLoader(DeviceBean2.class.getClassLoader());
        DeviceBean2 sent = intent.getParcelableExtra("LiviDeviceBean");
        assertEquals("Robot", sent.name);
        assertEquals(42, ((Number) sent.dps.get("5")).intValue());
        assertEquals(Arrays.asList(11, 12), sent.faultDps);

        DeviceRobotActivity page = Robolectric.buildActivity(DeviceRobotActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("dev1", DeviceManager.getInstance().deviceData.getValue().devId);
    }
}
