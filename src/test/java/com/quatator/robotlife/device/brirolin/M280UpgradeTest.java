package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.device.brirolin.M280Home.next;
import static com.quatator.robotlife.device.brirolin.M280Home.report;
import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.ui2.settings.otaUpgrade.DeviceUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * An M280's firmware upgrade from its settings' Hardware upgrades page: turned away at a low
 * battery, started at 80 %, the robot installs the new version, the page ends in success and the
 * settings tell the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class M280UpgradeTest extends TestApi {
    @Test
    public void theUpgradeEndsInSuccessAndTheSettingsShowTheNewVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String robot = "M280-upgrade";
        TestSdkCloud.start().firmware(robot, "2.0.0", "2.1.0", "Sharper camera picture at night.");
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        DeviceBriroLinDetailActivity detail = M280Home.detail(M280Home.homeTab("m280-upgrade@example.com", robot));
        detail.binding.title.findViewById(R.id.iv_right_btn).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        await("upgrade offered", () -> settings.binding.lvDeviceUpgrade.notifyVisible);

        settings.binding.lvDeviceUpgrade.performClick();
        ActivityController<DeviceUpgradeActivity> controller =
                Robolectric.buildActivity(DeviceUpgradeActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        controller.recreate();   // the phone turned: the page stays open with its robot
        DeviceUpgradeActivity page = controller.get();
        assertFalse(page.isFinishing());
        TextView progress = page.findViewById(R.id.tv_progress);
        await("new version offered", () -> page.findViewById(R.id.cl_has_upgrade).getVisibility() == View.VISIBLE);

        // At 30 % off its dock the page turns the upgrade away; at 80 % it sends it.
        report(detail.device, "{\"DP_6\":30}");
        await("battery low", () -> Integer.valueOf(30).equals(detail.device.getResidualElectricity().getValue()));
        page.findViewById(R.id.btn_upgrage).performClick();
        assertEquals("Device upgrade tomast", ShadowToast.getTextOfLatestToast());
        report(detail.device, "{\"DP_6\":80}");
        await("battery charged", () -> Integer.valueOf(80).equals(detail.device.getResidualElectricity().getValue()));
        page.findViewById(R.id.btn_upgrage).performClick();
        await("progress past 0 %", () -> !"0%".equals(progress.getText().toString()) && progress.getText().length() > 0);

        TextView result = page.findViewById(R.id.tv_upgrade_result);
        await("upgrade succeeded", () -> "Device upgrade success".equals(result.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_upgrade_result).getVisibility());
        controller.destroy();

        // The settings: no newer version offered, and the device info that they copy names 2.1.0.
        await("no upgrade left", () -> !settings.binding.lvDeviceUpgrade.notifyVisible);
        settings.binding.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("Device ota version2.1.0"));
        assertFalse(copied.contains("2.0.0"));
    }
}
