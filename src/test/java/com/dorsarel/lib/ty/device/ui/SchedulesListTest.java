package com.dorsarel.lib.ty.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.Timer;
import com.calverex.smart.sdk.bean.TimerTask;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.session.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A schedule saved in the settings screen, listed, switched off and deleted, through the timer service of the cloud SDK. */
@RunWith(RobolectricTestRunner.class)
public class SchedulesListTest {

    @After
    public void tearDown() {
        DeviceManager.instance = null;
    }

    /** Requests run on the app's workers and answer on the main looper. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The device's schedules as the SDK's timer service holds them. */
    private static List<Timer> kept() {
        List<Timer> kept = new ArrayList<>();
        ThingHomeSdk.getTimerInstance().getTimerList(null, "sched1", TimerDeviceTypeEnum.DEVICE,
                new IThingDataCallback<TimerTask>() {
                    @Override
                    public void onSuccess(TimerTask task) {
                        kept.addAll(task.getTimerList());
                    }

                    @Override
                    public void onError(String code, String message) {
                    }
                });
        return kept;
    }

    @Test
    public void aSavedScheduleIsListedSwitchedOffAndDeleted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // No robot session: a robot page of an earlier test may have started one since its end.
        DeviceManager.instance = null;
        ThingHomeSdk.init(app);
        DorsarelSDK.get().init(app);
        com.calverex.smart.sdk.bean.DeviceBean device = new com.calverex.smart.sdk.bean.DeviceBean();
        device.devId = "sched1";
        device.productId = "p1";
        device.timezoneId = "Asia/Tokyo";
        DorsarelA8.get().toDevicePage(app, device, "home1");
        Intent robotPage = shadowOf(app).getNextStartedActivity();
        DeviceSchedulesListActivity list = Robolectric.buildActivity(DeviceSchedulesListActivity.class,
                new Intent(app, DeviceSchedulesListActivity.class).putExtras(robotPage)).setup().get();

        list.findViewById(R.id.ivAdd).performClick();
        ShadowActivity.IntentForResult toSetting = shadowOf(list).getNextStartedActivityForResult();
        DeviceSchedulesSettingActivity setting = Robolectric.buildActivity(DeviceSchedulesSettingActivity.class,
                toSetting.intent).setup().get();
        setting.findViewById(R.id.ivOK).performClick();
        until(setting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        Timer saved = kept().get(0);
        assertEquals("12:00", saved.getTime());
        assertEquals("0000000", saved.getLoops());
        assertFalse(saved.isAppPush());
        assertTrue(saved.isOpen());

        shadowOf(list).receiveResult(toSetting.intent, Activity.RESULT_OK, null);
        until(() -> list.timerAdapter.items.size() == 1);
        assertEquals(saved.getTimerId(), list.timerAdapter.getItem(0).getTimerId());
        assertEquals(setting.cleanMode.value, list.timerAdapter.getItem(0).getCleanMode());
        assertEquals(View.GONE, list.noDataView.getVisibility());
        assertFalse(list.isFinishing());
        list.listView.measure(0, 0);
        list.listView.layout(0, 0, 1080, 1920);
        list.listView.getChildAt(0).findViewById(R.id.mSwitch).performClick();
        until(() -> !list.timerAdapter.getItem(0).isOpen());
        assertEquals(0, kept().get(0).getStatus());

        list.listView.onMenuItemClickListener.onMenuItemClick(0, null, 0);
        ((TipsDialog) ShadowDialog.getLatestDialog()).secondButton.performClick();
        until(() -> list.timerAdapter.items.isEmpty());
        assertEquals(View.VISIBLE, list.noDataView.getVisibility());
        assertTrue(kept().isEmpty());
    }
}
