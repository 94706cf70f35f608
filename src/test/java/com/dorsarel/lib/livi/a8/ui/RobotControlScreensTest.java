package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.DeviceTipsNotifier;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens of the robot's settings grid: each control publishes its command to the robot, a
 * cleaning record shows its figures, and a tip notification's click starts the robot.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotControlScreensTest {
    private Robot robot;

    @Before
    public void setUp() {
        robot = new Robot();
    }

    @After
    public void tearDown() {
        robot.close();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theRemoteControlDrivesTheRobotWhileADirectionIsHeldAndSendsItToItsDock() throws Exception {
        DeviceRemoteControlActivity screen = robot.open(DeviceRemoteControlActivity.class, robot.fromSettings(7));
        ShadowDialog.getLatestDialog().dismiss();
        View pad = screen.remoteControlView;
        pad.layout(0, 0, 400, 400);
        touch(pad, MotionEvent.ACTION_DOWN, 380, 260);
        assertEquals("{\"createStringCommand\":\"right\"}", robot.sent());
        touch(pad, MotionEvent.ACTION_UP, 380, 260);
        assertEquals("{\"createStringCommand\":\"stop\"}", robot.sent());
        // a robot that has reported no work mode
        DeviceController.getInstance().getDevice(screen.device).workMode = null;
        screen.findViewById(R.id.ivCharge).performClick();
        assertEquals("{\"createDpCommand\":\"return_dock,app\"}", robot.sent());
    }

    @Test
    public void aCleaningRecordShowsItsAreaAndTime() {
        DeviceCleanRecordActivity list = Robolectric.buildActivity(DeviceCleanRecordActivity.class,
                robot.fromSettings(8)).create().get();
        SweeperHistoryBean record = new SweeperHistoryBean(1, 0L, "", "bucket", "file");
        record.cleanArea = 25;
        record.cleanTime = 40;
        list.selectListener.accept(record);
        DeviceCleanRecordDetailsActivity screen = robot.open(DeviceCleanRecordDetailsActivity.class,
                shadowOf(list).getNextStartedActivity());
        assertTrue(screen.cleanAreaText.getText().toString().startsWith("25"));
        assertEquals("40" + screen.getString(R.string.a8_unit_min), screen.cleanTimeText.getText().toString());
    }

    @Test
    public void turningMapSavingOnTellsTheRobot() throws Exception {
        DeviceMapListActivity screen = robot.open(DeviceMapListActivity.class, robot.fromSettings(3));
        screen.saveSwitch.performClick();
        assertEquals("{\"createSwitchCommand\":\"true\"}", robot.sent());
    }

    @Test
    public void theVolumeIsSentWhenTheDragEnds() throws Exception {
        DeviceVoiceSettingActivity screen = robot.open(DeviceVoiceSettingActivity.class, robot.fromSettings(4));
        SeekBar volume = screen.volumeSeekBar;
        volume.setProgress(60);
        screen.seekBarListener.onStopTrackingTouch(volume);
        assertEquals("{\"createIntStateCommand\":\"60\"}", robot.sent());
    }

    @Test
    public void aVacuumSwitchSendsItsNewState() throws Exception {
        DeviceVacuumSettingActivity screen = robot.open(DeviceVacuumSettingActivity.class, robot.fromSettings(1));
        screen.findViewById(R.id.swichLight).performClick();
        assertEquals("{\"createPowerCommand\":\"true\"}", robot.sent());
        assertTrue(screen.lightSwitch.open);
    }

    @Test
    public void feedbackAsksTheRobotForItsLogs() throws Exception {
        DeviceCustomerServiceActivity screen = robot.open(DeviceCustomerServiceActivity.class, robot.fromSettings(11));
        screen.findViewById(R.id.tvFeedback).performClick();
        assertEquals("{\"createResetCommand\":\"\"}", robot.sent());
        assertEquals(screen.getString(R.string.livi_operation_success),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        
    }

    @Test
    public void clickingARobotTipStartsTheRobot() throws Exception {
        DeviceTipsNotifier.instance = null;
        DeviceTipsNotifier.getInstance().showNotification(R.string.livi_device_offline);
        NotificationManager manager = robot.app.getSystemService(NotificationManager.class);
        shadowOf(manager).getNotification(1).contentIntent.send();
        assertEquals("{\"createStartCommand\":\"\"}", robot.sent());
    }
}
