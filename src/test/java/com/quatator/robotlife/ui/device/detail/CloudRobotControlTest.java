package com.quatator.robotlife.ui.device.detail;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.KeptOta;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceRobotSettingActivity;
import com.dorsarel.lib.livi.a8.ui.DeviceVacuumSettingActivity;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesListActivity;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.timezone.TimeZoneManager;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.setting.DeviceSettingNewActivity;
import com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robots of the device cloud, paired by its stand-in and opened from the home tab: an M1's start
 * and pause, its firmware, and a robot SDK robot's settings that read the device's time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRobotControlTest extends TestApi {
    @BeforeClass
    public static void pointAtCoolkit() throws Exception {
        TestApi.startCoolkit();
    }

    /**
     * The CoolKit sign-in (each home tab here starts it) turns away a second call within a second
     * of its last, kept on the looper's clock, which the next test class starts again.
     */
    @AfterClass
    public static void forgetCoolkitSignIn() {
        WebSocketUtils.getInstance().lastConnectTime = 0;
    }

    /** The M1's detail screen (its device's fields given), opened from the home tab, with the robot reporting a full battery. */
    public static DeviceM1DetailActivity m1(String email, String robot, String... fields) throws Exception {
        IndexFragment tab = DeviceKindsTest.homeTab(email, robot, "m1tuyapid", "m3tuyapid", fields);
        tab.binding.clDeviceContainer.performClick();
        DeviceM1DetailActivity detail = Robolectric.buildActivity(DeviceM1DetailActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        report(robot, "{\"6\":80}");
        return detail;
    }

    /** What the robot reports, as the cloud hands it on. */
    public static void report(String robot, String dps) {
        ThingHomeSdk.newDeviceInstance(robot).publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) { throw new AssertionError(error); }

            @Override
            public void onSuccess() { }
        });
    }

    public static View cell(DeviceM1DetailActivity detail, int position) {
        RecyclerView handles = detail.binding.rhView.binding.rvHandle;
        handles.measure(0, 0);
        handles.layout(0, 0, 1080, 1920);
        return handles.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Object sent(String robot, String dp) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(robot).getDps().get(dp);
    }

    @Test
    public void anM1StartedThenPausedTurnsItsCleanSwitchOnThenOff() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceM1DetailActivity detail = m1("m1-pause@example.com", robot);
        await("battery shown", () -> detail.binding.rhView.battery == 80);
        cell(detail, 0).performClick();
        await("start sent", () -> Boolean.TRUE.equals(sent(robot, IOTConfig.GYROSCOPE_DP.SWITCH_GO)));

        // The robot reports that it cleans; the same cell now pauses it by its clean switch.
        report(robot, "{\"5\":\"smart\"}");
        await("cleaning shown", () -> detail.binding.rhView.getDeviceIsWorking());
        Thread.sleep(600);
        cell(detail, 0).performClick();
        await("pause sent", () -> Boolean.FALSE.equals(sent(robot, IOTConfig.GYROSCOPE_DP.SWITCH_GO)));
    }

    /** A zone clean that a laser robot reports (command 0x29, one area of three points) is shown and ended from its cancel control, which asks first. */
    @Test
    public void anN3sReportedZoneCleanAsksBeforeItEnds() throws Exception {
        String robot = DeviceKindsTest.paired();
        IndexFragment tab = DeviceKindsTest.homeTab("n3-zone@example.com", robot, "n3tuyapid", "m1tuyapid");
        tab.binding.clDeviceContainer.performClick();
        DeviceN3DetailActivity detail = Robolectric.buildActivity(DeviceN3DetailActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        // header, 1 area of 3 points, the points (16,32) (48,32) (48,64), checksum
        report(robot, "{\"" + IOTConfig.LASER_DP.COMMAND_TRANS + "\":\"aa00142900" + "0103" + "001000200030002000300040" + "00\"}");
        await("zone shown", () -> TuyaDeviceHandleUtils.getInstance().mAreaCleanByMorePointsLiveData.getValue() != null
                && TuyaDeviceHandleUtils.getInstance().mAreaCleanByMorePointsLiveData.getValue().size() == 1);
        assertEquals(3, TuyaDeviceHandleUtils.getInstance().mAreaCleanByMorePointsLiveData.getValue().get(0).size());
        detail.binding.cancelClean.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertEquals(detail.getString(com.quatator.robotlife.R.string.text_whether_or_end_zone),
                ((TextView) ask.findViewById(com.quatator.robotlife.R.id.tv_content)).getText().toString());
    }

    @Test
    public void anM1sFirmwareRowOpensItsVersionsAndTheNewerRelease() throws Exception {
        String robot = DeviceKindsTest.paired();
        KeptOta.release(robot, 0, "1.0.1", "Quieter fan");
        DeviceM1DetailActivity detail = m1("m1-firmware@example.com", robot);
        cell(detail, 7).performClick();
        DeviceSettingNewActivity settings = Robolectric.buildActivity(DeviceSettingNewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        await("version read", () -> "v1.0.0(1.0.0)".equals(settings.viewModel.deviceCurVersion.getValue()));
        assertTrue(settings.viewModel.newUpgrade.getValue());

        settings.binding.lvDeviceUpgrade.performClick();
        DeviceUpgradeActivity upgrade = Robolectric.buildActivity(DeviceUpgradeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        await("versions shown", () -> upgrade.binding.tvCurVersion.getText().toString().endsWith(" v1.0.0"));
        assertTrue(upgrade.binding.tvVersionCode.getText().toString().endsWith(" v1.0.1"));
        assertEquals(View.VISIBLE, upgrade.binding.clHasUpgrade.getVisibility());
        assertEquals("Quieter fan", upgrade.binding.tvUpgradeContent.getText().toString());
    }

    @Test
    public void aPairedRobotSdkRobotsVacuumSettingsAndSchedulesOpenInThePhonesTimeZone() throws Exception {
        // A robot page that an earlier test left open still controls its robot; this one opens once it lets go.
        DeviceControlApi.getInstance().disconnect();
        IndexFragment tab = DeviceKindsTest.homeTab("a8-zone@example.com", DeviceKindsTest.paired(), "a8tuyapid", "m1tuyapid");
        tab.binding.clDeviceContainer.performClick();
        Activity page = Robolectric.buildActivity(DeviceRobotActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tvSetting).performClick();
        DeviceRobotSettingActivity settings = Robolectric.buildActivity(DeviceRobotSettingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        try {
            DeviceVacuumSettingActivity vacuum = Robolectric.buildActivity(DeviceVacuumSettingActivity.class,
                    fromGrid(settings, 1)).setup().get();
            assertEquals(TimeZoneManager.getInstance().getDefaultZone().name,
                    ((TextView) vacuum.findViewById(R.id.tvTimeZone)).getText().toString());
            DeviceSchedulesListActivity schedules = Robolectric.buildActivity(DeviceSchedulesListActivity.class,
                    fromGrid(settings, 5)).setup().get();
            assertFalse(schedules.isFinishing());
        } finally {
            DeviceControlApi.getInstance().disconnect();
            DeviceManager.instance = null;
        }
    }

    private static Intent fromGrid(DeviceRobotSettingActivity settings, int sortOrder) {
        for (DrawableItem item : settings.adapter.items) {
            if (item.sortOrder == sortOrder) settings.onItemClickListener.accept(item);
        }
        return shadowOf(settings).getNextStartedActivity();
    }
}
