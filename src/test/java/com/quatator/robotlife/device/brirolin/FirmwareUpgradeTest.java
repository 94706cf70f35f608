package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirolin.FakeSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui2.settings.otaUpgrade.DeviceUpgradeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A camera-SDK robot's firmware page, as the robot's detail screen opens it: the robot asks the SDK
 * cloud for its firmware version and upgrade state, the page offers the new version, and the
 * upgrade button sends the upgrade once the battery allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        TestApi.stop();
    }

    @Test
    public void theNewVersionIsOfferedAndUpgradedWhenTheBatteryAllows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        try (FakeSdkCloud cloud = new FakeSdkCloud(
                "/v2/device/upgrade", "{\"ok\":1,\"code\":200,\"data\":{\"cam-9\":{\"current_version\":{\"version\":\"1.0.2\"},"
                        + "\"target_version\":{\"version\":\"1.0.3\",\"content\":\"fixes\"}}}}",
                "/v2/device/upgrade/", "{\"ok\":1,\"code\":200,\"data\":{\"cam-9\":{\"status\":2,\"version\":\"1.0.2\",\"upgrade_time\":1000}}}")) {
            HomeDeviceInfoBean bean = new HomeDeviceInfoBean();
            bean.setThird_dev_id("cam-9");
            BriroLinDevice device = new BriroLinDevice(bean);
            device.init(true);
            await("firmware state", () -> device.getFirmwareVersionBean().getValue());
            assertTrue(cloud.requests.stream().anyMatch(r -> r.startsWith("POST /v2/device/upgrade | ")
                    && r.endsWith(" | {\"device_id\":\"cam-9\"}")));

            AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            DeviceUpgradeActivity.startActivity(detail, device);
            ActivityController<DeviceUpgradeActivity> controller =
                    Robolectric.buildActivity(DeviceUpgradeActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
            DeviceUpgradeActivity page = controller.get();
            assertEquals(View.VISIBLE, page.findViewById(R.id.cl_has_upgrade).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.ll_no_upgrade).getVisibility());
            assertEquals("Format hardware upgrades version 1.0.3",
                    ((TextView) page.findViewById(R.id.tv_version_code)).getText().toString());
            assertEquals("Device cur version 1.0.2",
                    ((TextView) page.findViewById(R.id.tv_upgrade_cur_version)).getText().toString());

            // Off the charger at 30 % the page refuses; at 80 % it sends the upgrade and shows progress.
            device.getResidualElectricity().setValue(30);
            page.findViewById(R.id.btn_upgrage).performClick();
            assertEquals("Device upgrade tomast", ShadowToast.getTextOfLatestToast());
            assertTrue(cloud.requests.stream().noneMatch(r -> r.startsWith("POST /v2/device/upgrade/cam-9 | ")));
            device.getResidualElectricity().setValue(80);
            page.findViewById(R.id.btn_upgrage).performClick();
            await("progress shown", () -> "0%".equals(((TextView) page.findViewById(R.id.tv_progress)).getText().toString()));
            assertEquals(View.GONE, page.findViewById(R.id.cl_upgrade_tips).getVisibility());
            assertTrue(cloud.requests.toString(), cloud.requests.stream().anyMatch(r -> r.startsWith("POST /v2/device/upgrade/cam-9 | ")
                    && r.contains("\"version\":\"1.0.3\"") && r.contains("\"immediate_upgrade\":true")));
            controller.destroy();
            device.release();
        }
    }
}
