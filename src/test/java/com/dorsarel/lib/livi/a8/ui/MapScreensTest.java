package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectLocationActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectLocationNovelActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectMapActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectZoneActivity;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui.IntentBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The screens that edit or pick from the robot's map, opened as the robot page, its map edit
 * panel and the schedule screens open them: with the map's id as the "Mode" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {
    private static final List<Class<? extends Activity>> EDITORS = Arrays.asList(
            DeviceZoneEditActivity.class, DeviceZoneCleanModeActivity.class, DeviceZoneCleanOrderActivity.class,
            DeviceLocationZoneActivity.class, DeviceForbiddenZoneActivity.class, DeviceRobotPinToActivity.class);
    private Application app;
    private MapBean map;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ThingHomeSdk.init(app);
        DorsarelSDK.get().init(app);
        DeviceBean device = new DeviceBean();
        device.devId = "dev1";
        device.productId = "p1";
        device.isOnline = true;
        device.timezoneId = "Asia/Tokyo";
        device.dps = new HashMap<>();
        DorsarelA8.get().toDevicePage(app, device, "home1");
        Robolectric.buildActivity(DeviceRobotActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        map = new MapBean();
        map.mapId = 7;
        map.name = "Ground floor";
        map.width = 10;
        map.height = 10;
        map.resolution = 5;
        map.rawData = new byte[100];
        map.regions = new SparseArray<>();
    }

    @After
    public void tearDown() {
        // the next test starts with no robot session
        DeviceManager.instance = null;
    }

    private Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent(app, screen).putExtras(new IntentBuilder().setMode(map.mapId).extras);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
        // on a device, a screen that finishes in onCreate is not started
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    @Test
    public void theMapScreensOpenOnTheMapTheRobotSent() {
        // as MapParser hands the robot's maps on
        DeviceManager.getInstance().progressData.setValue(map);
        DeviceManager.getInstance().moduleListData.setValue(new ArrayList<>(Arrays.asList(map)));
        List<Class<? extends Activity>> screens = new ArrayList<>(EDITORS);
        screens.addAll(Arrays.asList(DeviceMapListActivity.class, DeviceMoreMapActivity.class,
                DeviceSchedulesSettingActivity.class, DeviceTimerSelectMapActivity.class,
                DeviceTimerSelectZoneActivity.class, DeviceTimerSelectLocationActivity.class,
                DeviceTimerSelectLocationNovelActivity.class));
        for (Class<? extends Activity> screen : screens) {
            assertEquals(screen.getName(), false, open(screen).isFinishing());
        }
    }

    @Test
    public void aMapPickerWaitsForTheRobotsListThenShowsItOrTheFailure() {
        Activity picker = open(DeviceTimerSelectMapActivity.class);
        View loading = picker.findViewById(R.id.waitView);
        View failed = picker.findViewById(R.id.llFail);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // no robot answers: after the retry and its timeout the failure shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        DeviceManager.getInstance().moduleListData.setValue(new ArrayList<>(Arrays.asList(map)));
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void withoutTheMapTheEditorsClose() {
        for (Class<? extends Activity> screen : EDITORS) {
            assertEquals(screen.getName(), true, open(screen).isFinishing());
        }
    }
}
