package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.calverex.smart.home.sdk.KeptCloud;
import com.calverex.smart.optimus.sdk.KeptSweeper;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.dialog.CleanModeDialog;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.quatator.robotlife.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/**
 * An A8 paired in the device cloud, driven as a user's finger drives it on a phone's screen: each
 * control is touched at its middle through its window's root, and its job reaches the robot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class A8RobotTouchTest {
    private Robot robot;

    @Before
    public void setUp() {
        robot = new Robot(Robot.paired("Touch flat"));
    }

    @After
    public void tearDown() {
        robot.close();
    }

    /** Touches a robot page's control, as a touch after the double-tap guard's interval. */
    private void touch(View control) {
        robot.page.toolbarClickListener.lastClickTime = 0;
        Finger.tap(control);
    }

    @Test
    public void theRobotPageCleansAndTakesASuctionLevelByTouch() throws Exception {
        DeviceRobotActivity page = robot.page;
        View map = page.findViewById(R.id.mapView);
        Finger.tap(map);   // the map has room on the phone's screen, above the controls
        assertTrue(map.getHeight() > page.getResources().getDisplayMetrics().heightPixels / 4);

        touch(page.cleanText);
        robot.until(() -> "auto,app".equals(robot.kept("createDpCommand")));
        assertEquals("auto,app", robot.kept("createDpCommand"));

        touch(page.findViewById(R.id.flCleanMode));
        CleanModeDialog levels = (CleanModeDialog) ShadowDialog.getLatestDialog();
        int last = levels.suctionAdapter.items.size() - 1;
        Finger.tap(levels.suctionList.findViewHolderForAdapterPosition(last).itemView);
        int suction = levels.suctionAdapter.getSelectedItem().sortOrder;
        assertEquals(levels.suctionAdapter.items.get(last).sortOrder, suction);
        Finger.tap(levels.findViewById(R.id.tvConfirm));
        robot.until(() -> DeviceController.getInstance().getDevice(page.presenter4.currentMap).cleanInfo.suction == suction);
        assertEquals(String.valueOf(suction), ((String) robot.kept("createNamedCommand")).split(",")[0]);
    }

    @Test
    public void theDockConfirmAsksAboveCancelAndConfirmSideBySide() throws Exception {
        DeviceRobotActivity page = robot.page;
        touch(page.cleanText);
        robot.until(() -> "auto,app".equals(robot.kept("createDpCommand")));

        touch(page.chargeGoText);
        TipsDialog confirm = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.a8_end_clean_to_dock_tips), confirm.titleView.getText().toString());
        assertEquals(page.getString(R.string.livi_cancel), confirm.firstButton.getText().toString());
        assertEquals(page.getString(R.string.livi_confirm), confirm.secondButton.getText().toString());
        int[] title = new int[2], cancel = new int[2], ok = new int[2];
        confirm.titleView.getLocationOnScreen(title);
        confirm.firstButton.getLocationOnScreen(cancel);
        confirm.secondButton.getLocationOnScreen(ok);
        assertTrue(title[1] + confirm.titleView.getHeight() <= cancel[1]);
        assertEquals(cancel[1], ok[1]);
        assertTrue(cancel[0] + confirm.firstButton.getWidth() <= ok[0]);
        assertTrue(confirm.firstButton.getHeight() >= 48 * page.getResources().getDisplayMetrics().density);

        Finger.tap(confirm.firstButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertEquals("auto,app", robot.kept("createDpCommand"));

        touch(page.chargeGoText);
        Finger.tap(((TipsDialog) ShadowDialog.getLatestDialog()).secondButton);
        robot.until(() -> "return_dock,app".equals(robot.kept("createDpCommand")));
        assertEquals("return_dock,app", robot.kept("createDpCommand"));
    }

    @Test
    public void theSettingsGridOpensTheVacuumSettingsWhoseSwitchesReachTheRobot() throws Exception {
        Intent toVacuum = robot.fromGrid(1);
        assertEquals(DeviceVacuumSettingActivity.class.getName(), toVacuum.getComponent().getClassName());
        DeviceVacuumSettingActivity vacuum = robot.open(DeviceVacuumSettingActivity.class, toVacuum);
        Finger.tap(vacuum.lightSwitch);
        robot.until(() -> "true".equals(robot.kept("createPowerCommand")));
        assertEquals("true", robot.kept("createPowerCommand"));

        vacuum.clickListener.lastClickTime = 0;
        Finger.tap(vacuum.disturbSwitch);
        robot.until(() -> "true".equals(robot.kept("createBoolStateCommand")));
        assertEquals("true", robot.kept("createBoolStateCommand"));
        assertEquals(View.VISIBLE, vacuum.disturbLayout.getVisibility());
    }

    @Test
    public void aRobotThatReportsCarpetShowsItsCarpetSwitchWhichAFingerTurns() throws Exception {
        KeptCloud.INSTANCE.report(robot.devId, "{\"deviceFeatures\":\"01\"}", System.currentTimeMillis());
        DeviceVacuumSettingActivity vacuum = robot.open(DeviceVacuumSettingActivity.class, robot.fromGrid(1));
        assertEquals(View.VISIBLE, vacuum.findViewById(R.id.flCarpet).getVisibility());
        Finger.tap(vacuum.carpetSwitch);
        robot.until(() -> "true".equals(robot.kept("createFlagOnlyCommand")));
        assertEquals("true", robot.kept("createFlagOnlyCommand"));
    }

    @Test
    public void aHistoryRowOpensItsRecord() throws Exception {
        KeptSweeper.RobotSide.record(robot.devId, System.currentTimeMillis() / 1000,
                "{\"cleanOverTime\":\"2026-12-16 10:30\",\"cleanArea\":25,\"cleanTime\":40,"
                        + "\"cleanType\":\"auto\",\"cleanStatus\":\"complete\",\"source\":\"app\"}",
                "{}".getBytes(StandardCharsets.UTF_8));
        DeviceCleanRecordActivity history = robot.open(DeviceCleanRecordActivity.class, robot.fromGrid(8));
        robot.until(() -> history.adapter.items.size() == 1);
        ListView rows = history.findViewById(R.id.mListView);
        robot.until(() -> rows.getChildCount() == 1);
        Finger.tap(rows.getChildAt(0).findViewById(R.id.llRoot));
        DeviceCleanRecordDetailsActivity record = robot.open(DeviceCleanRecordDetailsActivity.class,
                shadowOf(history).getNextStartedActivity());
        assertTrue(record.cleanAreaText.getText().toString().startsWith("25"));
        assertEquals("40" + record.getString(R.string.a8_unit_min), record.cleanTimeText.getText().toString());
    }
}
