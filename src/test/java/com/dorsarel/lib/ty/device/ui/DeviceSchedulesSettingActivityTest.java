package com.dorsarel.lib.ty.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.dialog.SelectLoopDialog;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.session.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A new schedule's repeat days, picked in the repeat dialog of the schedule screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSchedulesSettingActivityTest {
    private DeviceSchedulesSettingActivity screen;

    @Before
    public void setUp() {
        // No robot session left by an earlier test: the screen would take that session's device.
        DeviceManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        ThingHomeSdk.init(app);
        DorsarelSDK.get().init(app);
        DeviceBean device = new DeviceBean();
        device.devId = "dev1";
        device.productId = "p1";
        device.timezoneId = "Asia/Tokyo";
        DorsarelA8.get().toDevicePage(app, device, "home1");
        Intent robotPage = shadowOf(app).getNextStartedActivity();
        // as DeviceSchedulesListActivity.openScheduleSettings opens it
        Intent intent = new Intent(app, DeviceSchedulesSettingActivity.class)
                .putParcelableArrayListExtra("timers", new ArrayList<>())
                .putExtras(robotPage);
        screen = Robolectric.buildActivity(DeviceSchedulesSettingActivity.class, intent).setup().get();
        assertEquals("Once", screen.loopText.getText().toString());
    }

    private SelectLoopDialog openRepeatDialog() {
        screen.findViewById(R.id.llLoop).performClick();
        return (SelectLoopDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPresetIsTakenAndTheDialogCloses() {
        SelectLoopDialog dialog = openRepeatDialog();
        dialog.operationGroup.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Weekdays", screen.loopText.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customDaysAreTakenOnConfirm() {
        SelectLoopDialog dialog = openRepeatDialog();
        dialog.operationGroup.getChildAt(4).performClick();
        assertEquals(View.VISIBLE, dialog.daysPanel.getVisibility());
        RecyclerView days = dialog.daysList;
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.btn2).performClick();
        assertEquals("Monday", screen.loopText.getText().toString());
    }
}
