package com.quatator.robotlife.ui.device.detail;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.coolkit.CoolkitServer;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.manual_operation.DeviceNewManualOperationActivity;
import com.quatator.robotlife.ui.device.setting.DeviceSettingNewActivity;
import com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity;
import com.quatator.robotlife.ui.index.IndexFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A CoolKit robot (an L1, hardware source 4) bound through the app's server: the platform's
 * stand-in reports it online over its socket, it opens from the home tab, and its detail screen's
 * start, and pause once it cleans, go out on the socket, as does its remote control's recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class CoolkitRobotTest extends TestApi {
    private static final String ROBOT = "1000a1b2c3";
    private static final String REMOTE = "1000a1b2c4";
    private static final String MADE = "1000a1b2c5";

    /** The stand-in keeps running, as the API's does: the app's socket stays open for the run. */
    @BeforeClass
    public static void pointAtCoolkit() throws Exception {
        TestApi.startCoolkit();
    }

    /**
     * The L1 bound to a new account, opened from its home tab once the platform reports it online,
     * with its control panel online.
     */
    private static DeviceDetailActivity detail(String email, String robot) throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp(email);
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        post("api/v7/device/add", "access_token", token, "home_id", home, "name", "Hall L1",
                "third_dev_id", robot, "third_product_id_tuya", "L1");
        IndexFragment tab = TestApi.homeTab(token, home);
        await("list shown", () -> "Hall L1".equals(tab.binding.tvDeviceName.getText().toString()));

        // A pull on the list asks for the platform's keys; its socket then reports the robot online.
        tab.binding.mRefreshLayout.autoRefresh();
        await("robot online", () -> tab.deviceOnline);
        // The app's socket outlives the last test's user: it takes commands for this user's robot
        // once it signed in again with this user's token.
        await("socket signed in", () -> TestApi.coolkit.signedInOnSocket(token));

        tab.binding.clDeviceContainer.performClick();
        Intent toDetail = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, toDetail).setup().get();
        // Its control panel takes taps once the robot is online on this screen too.
        await("controls online", () -> detail.binding.rhView.deviceOnline);
        return detail;
    }

    @Test
    public void anL1OpensFromTheHomeTabAndItsStartGoesOutOnTheSocket() throws Exception {
        DeviceDetailActivity detail = detail("coolkit@example.com", ROBOT);
        JSONObject battery = new JSONObject();
        battery.put("power", 80);
        TestApi.coolkit.report(ROBOT, battery);
        await("battery shown", () -> detail.battery == 80);

        // Start: the first cell of the control panel, with the robot idle.
        detail.binding.rhView.binding.rvHandle.findViewHolderForAdapterPosition(0).itemView.performClick();
        JSONObject start = await("start sent", () -> TestApi.coolkit.commands(ROBOT).stream()
                .filter(command -> command.getJSONObject("params").containsKey("sweep")).findFirst().orElse(null));
        assertEquals("update", start.getString("action"));
        assertEquals(1, start.getJSONObject("params").getIntValue("sweep"));
        assertEquals("app", start.getString("userAgent"));
        assertEquals(SharedPrefs.getInstance().getAppKey(), start.getString("apikey"));

        // Once the robot reports that it cleans (work state 1), the same cell pauses it.
        JSONObject cleaning = new JSONObject();
        cleaning.put("wstate", 1);
        TestApi.coolkit.report(ROBOT, cleaning);
        await("cleaning shown", () -> detail.binding.rhView.getDeviceIsWorking());
        detail.binding.rhView.binding.rvHandle.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("pause sent", () -> TestApi.coolkit.commands(ROBOT).stream()
                .anyMatch(command -> Integer.valueOf(0).equals(command.getJSONObject("params").getInteger("sweep"))));
    }

    @Test
    public void theRemoteControlsRechargeGoesOutOnTheSocket() throws Exception {
        DeviceDetailActivity detail = detail("coolkit-remote@example.com", REMOTE);
        // The control panel's remote control cell, with the robot idle, opens the remote control.
        detail.binding.rhView.binding.rvHandle.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent toRemote = shadowOf(detail).getNextStartedActivity();
        assertEquals(DeviceNewManualOperationActivity.class.getName(), toRemote.getComponent().getClassName());
        DeviceNewManualOperationActivity remote = Robolectric.buildActivity(DeviceNewManualOperationActivity.class, toRemote)
                .setup().get();
        remote.binding.ivRecharge.performClick();
        // Mode 2 sends the robot back to its dock.
        await("recharge sent", () -> TestApi.coolkit.commands(REMOTE).stream()
                .anyMatch(command -> Integer.valueOf(2).equals(command.getJSONObject("params").getInteger("mode"))));
    }

    @Test
    public void theFirmwarePageShowsTheVersionThatTheRobotReports() throws Exception {
        // An L1 made for the platform reports its firmware as it connects.
        TestApi.coolkit.make(MADE, "L1", 7);
        DeviceDetailActivity detail = detail("coolkit-firmware@example.com", MADE);
        // The control panel's settings cell, then the settings' firmware row.
        detail.binding.rhView.binding.rvHandle.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent toSettings = shadowOf(detail).getNextStartedActivity();
        assertEquals(DeviceSettingNewActivity.class.getName(), toSettings.getComponent().getClassName());
        DeviceSettingNewActivity settings = Robolectric.buildActivity(DeviceSettingNewActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.lv_device_upgrade).performClick();
        Intent toFirmware = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeviceUpgradeActivity.class.getName(), toFirmware.getComponent().getClassName());
        DeviceUpgradeActivity firmware = Robolectric.buildActivity(DeviceUpgradeActivity.class, toFirmware).setup().get();
        await("version shown", () -> firmware.binding.tvCurVersion.getText().length() > 0);
        assertTrue(firmware.binding.tvCurVersion.getText().toString(),
                firmware.binding.tvCurVersion.getText().toString().endsWith(" " + CoolkitServer.FACTORY_FIRMWARE));
    }
}
