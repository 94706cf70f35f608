package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesListActivity;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.lib.ty.device.ui.DeviceFirmwareUpdateActivity;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.upgrade.UpgradeInfoBean2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The robot's settings grid, opened from the robot page's settings button, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class RobotSettingsTest {
    private DeviceRobotSettingActivity settings;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ThingHomeSdk.init(app);
        DorsarelSDK.get().init(app);
        DeviceBean device = Robot.dev1();
        DorsarelA8.get().toDevicePage(app, device, "home1");
        DeviceRobotActivity page = Robolectric.buildActivity(DeviceRobotActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tvSetting).performClick();
        settings = Robolectric.buildActivity(DeviceRobotSettingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        // the next test class starts with no robot session
        DeviceManager.instance = null;
    }

    @Test
    public void eachSettingOpensItsScreenForTheDevice() {
        RecyclerView grid = settings.findViewById(R.id.rv);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<Intent> intents = new ArrayList<>();
        intents.add(shadowOf(settings).getNextStartedActivity());
        for (DrawableItem item : settings.adapter.items.subList(1, settings.adapter.items.size())) {
            settings.onItemClickListener.accept(item);
            Intent next = shadowOf(settings).getNextStartedActivity();
            if (next != null) {
                intents.add(next);
            }
        }
        List<String> names = new ArrayList<>();
        for (Intent intent : intents) {
            names.add(intent.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(DeviceVacuumSettingActivity.class.getName(),
                DeviceMapListActivity.class.getName(), DeviceVoiceSettingActivity.class.getName(),
                DeviceSchedulesListActivity.class.getName(), DeviceRobotPinToActivity.class.getName(),
                DeviceRemoteControlActivity.class.getName(), DeviceCleanRecordActivity.class.getName(),
                DeviceMaintenanceActivity.class.getName(), DeviceFirmwareUpdateActivity.class.getName(),
                DeviceCustomerServiceActivity.class.getName()), names);
        // with no robot connected, pin & go has no map and the firmware screen no version: these
        // close at once (on a device a screen finished in onCreate is not started)
        List<String> closing = Arrays.asList(DeviceRobotPinToActivity.class.getName(),
                DeviceFirmwareUpdateActivity.class.getName());
        for (Intent intent : intents) {
            String name = intent.getComponent().getClassName();
            try {
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                        Class.forName(name).asSubclass(Activity.class), intent).create();
                shadowOf(Looper.getMainLooper()).idle();
                if (!screen.get().isFinishing()) {
                    screen.start().postCreate(null).resume().visible();
                }
                assertEquals(name, closing.contains(name), screen.get().isFinishing());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void theFirmwareScreenShowsTheRobotsVersions() {
        UpgradeInfoBean2 info = new UpgradeInfoBean2();
        info.type = 9;
        info.currentVersion = "1.0.2";
        info.version = "1.1.0";
        info.desc = "Quieter fan";
        DeviceManager.getInstance().items = Arrays.asList(info);
        for (DrawableItem item : settings.adapter.items) {
            if (item.sortOrder == 10) {
                settings.onItemClickListener.accept(item);
            }
        }
        DeviceFirmwareUpdateActivity screen = Robolectric.buildActivity(DeviceFirmwareUpdateActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertFalse(screen.isFinishing());
        assertTrue(((TextView) screen.findViewById(R.id.tvVersion)).getText().toString().endsWith(" 1.0.2"));
        assertTrue(((TextView) screen.findViewById(R.id.tvNewVersion)).getText().toString().endsWith(" 1.1.0"));
        assertEquals("Quieter fan", ((TextView) screen.findViewById(R.id.tvTips)).getText().toString());
    }

    @Test
    public void anOfflineRobotOpensNoRobotScreen() {
        DeviceManager.getInstance().getCurrentDevice().isOnline = false;
        settings.onItemClickListener.accept(settings.adapter.items.get(0));
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
