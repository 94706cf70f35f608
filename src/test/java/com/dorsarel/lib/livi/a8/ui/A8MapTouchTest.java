package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.dialog.SelectLoopDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesListActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectMapActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectZoneActivity;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui.IntentBuilder;
import com.quatator.robotlife.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The robot's schedule, map picker and zone editor on a phone's screen, driven by touching their
 * controls at their middle through the window, as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class A8MapTouchTest {
    private Robot robot;

    @Before
    public void setUp() {
        robot = new Robot();
        MapBean ground = Robot.twoRooms(7);
        DeviceManager.getInstance().progressData.setValue(ground);
        DeviceManager.getInstance().moduleListData.setValue(new ArrayList<>(Arrays.asList(ground, Robot.twoRooms(8))));
    }

    @After
    public void tearDown() {
        robot.close();
    }

    /** The screen that touching the control opens for a result (the queue is the app's: emptied first). */
    private static ShadowActivity.IntentForResult opens(Activity activity, View control) {
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
        Finger.tap(control);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void aScheduleSavedByTouchRepeatsOnTheTouchedDay() throws Exception {
        DeviceSchedulesListActivity list = robot.open(DeviceSchedulesListActivity.class, robot.fromSettings(5));
        ShadowActivity.IntentForResult toSetting = opens(list, list.findViewById(R.id.ivAdd));
        DeviceSchedulesSettingActivity setting = robot.open(DeviceSchedulesSettingActivity.class, toSetting.intent);
        Finger.tap(setting.findViewById(R.id.llLoop));
        SelectLoopDialog repeat = (SelectLoopDialog) ShadowDialog.getLatestDialog();
        // "Custom" opens the week days, Monday is touched, then the confirm button
        Finger.tap(repeat.operationGroup.getChildAt(4));
        RecyclerView days = repeat.daysList;
        Finger.tap(days.findViewHolderForAdapterPosition(1).itemView);
        Finger.tap(repeat.findViewById(R.id.btn2));
        assertEquals("Monday", setting.loopText.getText().toString());

        Thread.sleep(400); // the screen's controls take one touch per 400 ms
        Finger.tap(setting.findViewById(R.id.ivOK));
        robot.until(setting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        shadowOf(list).receiveResult(toSetting.intent, Activity.RESULT_OK, null);
        robot.until(() -> !list.adapter.items.isEmpty());
        Timer saved = list.adapter.items.get(list.adapter.items.size() - 1);
        assertEquals("0100000", saved.getLoops());
    }

    @Test
    public void aRoomScheduleCleansTheMapPickedByTouch() throws Exception {
        DeviceSchedulesListActivity list = robot.open(DeviceSchedulesListActivity.class, robot.fromSettings(5));
        DeviceSchedulesSettingActivity setting = robot.open(DeviceSchedulesSettingActivity.class,
                opens(list, list.findViewById(R.id.ivAdd)).intent);
        Finger.tap(setting.findViewById(R.id.llMode));
        // the mode list takes touches 300 ms after it shows; its second row cleans chosen rooms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Finger.tap(setting.modeDialog.listView.getChildAt(1));
        // a list row's click comes once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult toRooms = shadowOf(setting).getNextStartedActivityForResult();
        DeviceTimerSelectZoneActivity rooms = robot.open(DeviceTimerSelectZoneActivity.class, toRooms.intent);

        ShadowActivity.IntentForResult toMaps = opens(rooms, rooms.findViewById(R.id.llSelectMap));
        DeviceTimerSelectMapActivity maps = robot.open(DeviceTimerSelectMapActivity.class, toMaps.intent);
        RecyclerView rows = maps.recyclerView;
        // the second row is the upstairs map
        Finger.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvSelect));
        assertTrue(maps.isFinishing());
        Intent picked = shadowOf(maps).getResultIntent();
        assertEquals(8, picked.getIntExtra("Mode", 0));

        shadowOf(rooms).receiveResult(toMaps.intent, Activity.RESULT_OK, picked);
        assertEquals(8, rooms.getCurrentMap().mapId);
        rooms.zoneTouchListener.onLevelChanged(4);
        Thread.sleep(400);
        Finger.tap(rooms.findViewById(R.id.ivOK));
        HashMap<?, ?> dps = (HashMap<?, ?>) shadowOf(rooms).getResultIntent().getSerializableExtra("Serializable");
        assertEquals(Arrays.asList(4), dps.get("buffer"));
    }

    @Test
    public void twoRoomsMergedByTouchAreSavedOnTheRobot() throws Exception {
        DeviceZoneEditActivity screen = robot.open(DeviceZoneEditActivity.class,
                new Intent(robot.app, DeviceZoneEditActivity.class).putExtras(new IntentBuilder().setMode(7).extras));
        robot.until(() -> screen.mapView.getMapParms().levelSizes != null);
        Finger.tap(screen.findViewById(R.id.llZoneMerge));
        screen.mapTouchListener.onLevelChanged(3);
        screen.mapTouchListener.onLevelChanged(4);
        Thread.sleep(400);
        Finger.tap(screen.findViewById(R.id.ivOK));
        assertEquals("{\"createIndexedArrayCommand\":\"7,[4, 3]\"}", robot.sent());
    }
}
