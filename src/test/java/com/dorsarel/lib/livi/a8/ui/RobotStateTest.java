package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.smart.home.sdk.KeptCloud;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.dialog.CleanModeDialog;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesListActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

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
        AtomicReference<HomeBean> home = new AtomicReference<>();
        KeptCloud.INSTANCE.createHome("Flat", 0, 0, "", new ArrayList<>(), new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home.set(bean);
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        DeviceBean device = KeptCloud.INSTANCE.activate(KeptCloud.INSTANCE.activatorToken(home.get().getHomeId()), null, null);
        // the settings screens read the robot's time zone, which the pairing may not record
        device.timezoneId = "Asia/Tokyo";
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
}
