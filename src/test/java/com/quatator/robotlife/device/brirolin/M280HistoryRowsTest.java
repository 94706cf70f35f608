package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.device.brirolin.M280Home.next;
import static com.quatator.robotlife.device.brirolin.M280Home.recreated;
import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.brirolin.server.SdkCloud;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryCleanRecordListNewActivity;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An M280's cleaning history rows, from the clean records that the robot reported (start time,
 * minutes, square metres, ...): each row tells its minutes, then its area, and a run that
 * cleaned nothing has no arrow to a detail.
 */
@RunWith(RobolectricTestRunner.class)
public class M280HistoryRowsTest extends TestApi {
    private static final String ROBOT = "M280-rows";

    @Test
    public void eachRowTellsItsMinutesThenItsArea() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCloud cloud = TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        long now = System.currentTimeMillis() / 1000;
        record(cloud, now - 10800, "20_33");
        record(cloud, now - 7200, "45_60");
        record(cloud, now - 3600, "3_0");   // stopped before it cleaned anything
        DeviceBriroLinDetailActivity detail = M280Home.detail(M280Home.homeTab("m280-rows@example.com", ROBOT));
        detail.binding.title.findViewById(R.id.iv_right_btn).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        await("history row", () -> settings.binding.lvRunHistory.isShown());
        settings.binding.lvRunHistory.performClick();
        HistoryCleanRecordListNewActivity list = next(settings, HistoryCleanRecordListNewActivity.class);
        await("records shown", () -> list.records.size() == 3);
        list.binding.rvList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.binding.rvList.layout(0, 0, 480, 1600);
        // Under the summary head, newest first.
        assertTrue(desc(list, 1).endsWith("3min | 0m²"));
        assertEquals(View.GONE, list.binding.rvList.getChildAt(1).findViewById(R.id.iv_right).getVisibility());
        assertTrue(desc(list, 2).endsWith("45min | 60m²"));
        assertTrue(desc(list, 3).endsWith("20min | 33m²"));
        assertEquals(View.VISIBLE, list.binding.rvList.getChildAt(3).findViewById(R.id.iv_right).getVisibility());
        // Recreated after a configuration change, the list still holds the robot's records.
        HistoryCleanRecordListNewActivity again = recreated(list);
        await("records shown again", () -> again.records.size() == 3);
    }

    private static void record(SdkCloud cloud, long time, String minutesArea) {
        cloud.addEvent(ROBOT, "x:cleaner_record", time,
                "{\"CleanRecord\":\"" + time + "_" + minutesArea + "_1_2_3_4\"}", null);
    }

    private static String desc(HistoryCleanRecordListNewActivity list, int row) {
        return ((TextView) list.binding.rvList.getChildAt(row).findViewById(R.id.tv_clean_detail_desc)).getText().toString();
    }
}
