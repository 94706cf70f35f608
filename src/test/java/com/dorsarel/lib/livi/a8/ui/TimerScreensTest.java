package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesListActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectZoneActivity;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** A new schedule that cleans chosen rooms: the mode opens the room picker, whose choice the schedule takes. */
@RunWith(RobolectricTestRunner.class)
public class TimerScreensTest {
    private Robot robot;

    @Before
    public void setUp() {
        robot = new Robot();
        MapBean map = new MapBean();
        map.mapId = 7;
        map.width = 10;
        map.height = 10;
        map.resolution = 5;
        map.rawData = new byte[100];
        Arrays.fill(map.rawData, (byte) 3);
        map.regions = new SparseArray<>();
        DeviceManager.getInstance().progressData.setValue(map);
        DeviceManager.getInstance().moduleListData.setValue(new ArrayList<>(Arrays.asList(map)));
    }

    @After
    public void tearDown() {
        robot.close();
    }

    /** The screen that an activity started for a result last (the queue is the app's). */
    private static ShadowActivity.IntentForResult lastForResult(Activity activity) {
        ShadowActivity.IntentForResult last = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            last = next;
        }
        return last;
    }

    @Test
    public void aScheduleForChosenRoomsTakesThePickersRooms() {
        DeviceSchedulesListActivity list = Robolectric.buildActivity(DeviceSchedulesListActivity.class,
                robot.fromSettings(5)).create().get();
        // the list's add button
        DeviceSchedulesListActivity.openSettings(list, null);
        DeviceSchedulesSettingActivity setting = robot.open(DeviceSchedulesSettingActivity.class,
                lastForResult(list).intent);
        setting.findViewById(R.id.llMode).performClick();
        // the mode list takes taps 300 ms after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        setting.modeDialog.listView.getOnItemClickListener().onItemClick(setting.modeDialog.listView, null, 1, 1);

        ShadowActivity.IntentForResult forPicker = lastForResult(setting);
        assertEquals(DeviceTimerSelectZoneActivity.class.getName(), forPicker.intent.getComponent().getClassName());
        DeviceTimerSelectZoneActivity picker = robot.open(DeviceTimerSelectZoneActivity.class, forPicker.intent);
        picker.zoneTouchListener.onLevelChanged(3);
        picker.findViewById(R.id.ivOK).performClick();
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        HashMap<?, ?> dps = (HashMap<?, ?>) chosen.getSerializableExtra("Serializable");
        assertEquals(Arrays.asList(3), dps.get("buffer"));

        shadowOf(setting).receiveResult(forPicker.intent, Activity.RESULT_OK, chosen);
        assertEquals("select", setting.selectedMode.value);
        assertEquals(dps, setting.dps);
    }
}
