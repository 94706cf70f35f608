package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.calverex.smart.home.sdk.KeptCloud;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.dialog.CleanModeDialog;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesListActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.sweeper.SweeperChannelManager;

import net.jpountz.lz4.LZ4Factory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * An A8 paired in the device cloud, on its robot page: what the page and its settings screens
 * send reaches the device cloud stand-in, and they show the robot's state that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotStateTest {
    private Robot robot;
    private String devId;

    @Before
    public void setUp() {
        DeviceBean device = Robot.paired("Flat");
        devId = device.devId;
        robot = new Robot(device);
    }

    @After
    public void tearDown() {
        robot.close();
    }

    /** The value that the device cloud keeps for the device under this command. */
    private Object kept(String command) {
        return KeptCloud.INSTANCE.getDeviceBean(devId).dps.get(command);
    }

    private static String shown(TextView view) {
        return view.getText().toString().replaceAll("\\s+", " ");
    }

    /** Taps a page's control, as a tap after the double-tap guard's interval. */
    private void tap(int id) {
        robot.page.toolbarClickListener.lastClickTime = 0;
        robot.page.findViewById(id).performClick();
    }

    @Test
    public void startPauseAndDockReachTheRobotAndThePageFollows() throws Exception {
        DeviceRobotActivity page = robot.page;
        assertEquals(page.getString(R.string.a8_clean_start), shown(page.cleanText));
        assertEquals(page.getString(R.string.a8_rechargeing), shown(page.chargeGoText));

        tap(R.id.tvClean);
        robot.until(() -> shown(page.cleanText).equals(page.getString(R.string.a8_clean_pause)));
        assertEquals("auto,app", kept("createDpCommand"));
        assertEquals(page.getString(R.string.a8_clean_pause), shown(page.cleanText));

        tap(R.id.tvClean);
        robot.until(() -> shown(page.cleanText).equals(page.getString(R.string.a8_clean_continue)));
        assertEquals("pause,app", kept("createDpCommand"));
        assertEquals(page.getString(R.string.a8_clean_continue), shown(page.cleanText));

        tap(R.id.tvChargeGo);
        ((TipsDialog) ShadowDialog.getLatestDialog()).secondButton.performClick();
        robot.until(() -> shown(page.chargeGoText).equals(page.getString(R.string.a8_recharge_pause)));
        assertEquals("return_dock,app", kept("createDpCommand"));
        assertEquals(page.getString(R.string.a8_recharge_pause), shown(page.chargeGoText));

        tap(R.id.flCleanMode);
        CleanModeDialog levels = (CleanModeDialog) ShadowDialog.getLatestDialog();
        levels.suctionAdapter.selectListener.accept(levels.suctionAdapter.items.size() - 1);
        int suction = levels.suctionAdapter.getSelectedItem().sortOrder;
        levels.findViewById(R.id.tvConfirm).performClick();
        robot.until(() -> DeviceController.getInstance().getDevice(page.presenter4.currentMap).cleanInfo.suction == suction);
        assertEquals(String.valueOf(suction), ((String) kept("createNamedCommand")).split(",")[0]);
    }

    @Test
    public void theSettingsScreensShowWhatTheRobotWasLastSent() throws Exception {
        DeviceVoiceSettingActivity voice = robot.open(DeviceVoiceSettingActivity.class, robot.fromSettings(4));
        voice.volumeSeekBar.setProgress(90);
        voice.seekBarListener.onStopTrackingTouch(voice.volumeSeekBar);
        robot.until(() -> DeviceController.getInstance().getDeviceStatus(voice.device).errorCode == 90);
        assertEquals("90", kept("createIntStateCommand"));
        DeviceVoiceSettingActivity reopened = robot.open(DeviceVoiceSettingActivity.class, robot.fromSettings(4));
        robot.until(() -> reopened.volumeSeekBar.getProgress() == 90);
        assertEquals(90, reopened.volumeSeekBar.getProgress());

        DeviceVacuumSettingActivity vacuum = robot.open(DeviceVacuumSettingActivity.class, robot.fromSettings(1));
        vacuum.findViewById(R.id.swichLight).performClick();
        robot.until(() -> DeviceController.getInstance().getDevice(vacuum.device).ledSwitch);
        assertEquals("true", kept("createPowerCommand"));
        vacuum.clickListener.lastClickTime = 0;
        vacuum.findViewById(R.id.swichLight).performClick();
        robot.until(() -> !DeviceController.getInstance().getDevice(vacuum.device).ledSwitch);
        assertEquals("false", kept("createPowerCommand"));
        assertFalse(robot.open(DeviceVacuumSettingActivity.class, robot.fromSettings(1)).lightSwitch.open);

        DeviceSchedulesListActivity list = robot.open(DeviceSchedulesListActivity.class, robot.fromSettings(5));
        list.findViewById(R.id.ivAdd).performClick();
        DeviceSchedulesSettingActivity setting = robot.open(DeviceSchedulesSettingActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent);
        setting.findViewById(R.id.ivOK).performClick();
        robot.until(setting::isFinishing);
        list.onActivityResult(1, Activity.RESULT_OK, null);
        robot.until(() -> list.adapter.getCount() == 1);
        list.listView.measure(0, 0);
        list.listView.layout(0, 0, 1080, 1920);
        String row = shown(list.listView.getChildAt(0).findViewById(R.id.tvInfo));
        assertEquals(list.getString(R.string.a8_whole_clean_name), row.split(" \\| ")[0]);
    }

    @Test
    public void theMapThatTheRobotSendsIsDrawnOnItsPage() throws Exception {
        // a 20 x 20 map: room 1 inside a wall (2), its pixels LZ4-packed, as the robot sends them
        byte[] grid = new byte[400];
        for (int i = 0; i < grid.length; i++) {
            grid[i] = (byte) (i < 20 || i >= 380 || i % 20 == 0 || i % 20 == 19 ? 2 : 1);
        }
        String pix = Base64.getEncoder().encodeToString(LZ4Factory.safeInstance().fastCompressor().compress(grid));
        String frame = "{\"function\":\"map\",\"map_type\":\"complete\",\"version\":1,\"map_id\":7,"
                + "\"map_width\":20,\"map_height\":20,\"map_resolution\":5,\"charge_x\":2000,\"charge_y\":2000,"
                + "\"pix\":\"" + pix + "\"}";
        SweeperChannelManager.getInstance().receive(devId, frame.getBytes(StandardCharsets.UTF_8));
        MapRenderer map = robot.page.robotState.mapView.getMapParms();
        robot.until(() -> map.cachedBitmap != null);
        assertEquals(20, map.cachedBitmap.getWidth());
        assertEquals(7, map.mapSource.mapId);
        // the map came: the page asks no more ("onePic") and shows no loading time-out
        assertTrue(robot.page.robotState.hasLocation);
    }

    @Test
    public void theDoNotDisturbRowShowsTheRobotsTimesAndKeepsAChange() throws Exception {
        DeviceVacuumSettingActivity vacuum = robot.open(DeviceVacuumSettingActivity.class, robot.fromSettings(1));
        assertFalse(vacuum.disturbSwitch.open);
        vacuum.findViewById(R.id.swichDisturb).performClick();
        robot.until(() -> DeviceController.getInstance().getDevice(vacuum.device).disturbMode);
        assertEquals("22:00", shown(vacuum.startTimeView));
        vacuum.clickListener.lastClickTime = 0;
        vacuum.findViewById(R.id.llEndTime).performClick();
        vacuum.timePicker.setCurrentTime(7, 30);
        vacuum.timePicker.findViewById(R.id.btn2).performClick();
        robot.until(() -> "22:00#07:30".equals(kept("createNewCommand")));
        assertEquals("22:00#07:30", kept("createNewCommand"));
        DeviceVacuumSettingActivity reopened = robot.open(DeviceVacuumSettingActivity.class, robot.fromSettings(1));
        assertTrue(reopened.disturbSwitch.open);
        assertEquals(reopened.getString(R.string.a8_next_day) + " 07:30", shown(reopened.endTimeView));
    }
}
