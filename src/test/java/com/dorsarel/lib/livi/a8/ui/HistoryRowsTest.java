package com.dorsarel.lib.livi.a8.ui;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.optimus.sdk.KeptSweeper;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.session.DeviceManager;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * The cleaning history of an A8 opened from the home tab, through its settings: each row shows
 * what its record's cleaning log tells, as the record's detail does.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRowsTest extends TestApi {

    @After
    public void tearDown() {
        DeviceControlApi.getInstance().disconnect();
        DeviceManager.instance = null;
    }

    /** A cleaning record that the robot uploads: its log's fields as its extra data, and the log as its file. */
    private static void record(String robot, long time, String log) {
        KeptSweeper.RobotSide.record(robot, time, log, log.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRowShowsItsRecordsStartAreaTimeModeAndStatus() throws Exception {
        DeviceControlApi.getInstance().disconnect();   // a robot page that an earlier test left open
        String robot = DeviceKindsTest.paired();
        long now = System.currentTimeMillis() / 1000;
        record(robot, now - 7200, "{\"cleanOverTime\":\"2026-12-15 09:00\",\"cleanArea\":25,\"cleanTime\":40,"
                + "\"cleanType\":\"auto\",\"cleanStatus\":\"complete\",\"source\":\"app\"}");
        // a record that the robot uploaded without its log's fields
        KeptSweeper.RobotSide.record(robot, now - 3600, "", new byte[0]);
        record(robot, now, "{\"cleanOverTime\":\"2026-12-16 10:30\",\"cleanArea\":12,\"cleanTime\":15,"
                + "\"cleanType\":\"select\",\"cleanStatus\":\"lowPower\",\"source\":\"timer\"}");
        IndexFragment tab = DeviceKindsTest.homeTab("a8-history@example.com", robot, "a8tuyapid", "ap1tuyapid");
        tab.binding.clDeviceContainer.performClick();
        DeviceRobotActivity page = Robolectric.buildActivity(DeviceRobotActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tvSetting).performClick();
        DeviceRobotSettingActivity settings = Robolectric.buildActivity(DeviceRobotSettingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView grid = settings.findViewById(R.id.rv);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < settings.adapter.items.size(); i++) {
            if (settings.adapter.items.get(i).sortOrder == 8) {   // cleaning history
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Intent toHistory = shadowOf(settings).getNextStartedActivity();
        DeviceCleanRecordActivity history = Robolectric.buildActivity(DeviceCleanRecordActivity.class, toHistory).setup().get();
        await("records listed", () -> history.adapter.items.size() == 3);

        ListView rows = history.findViewById(R.id.mListView);
        View newest = history.adapter.getView(0, null, rows);
        assertEquals("2026-12-16 10:30", text(newest, R.id.tvTime));
        assertEquals("12" + history.getString(R.string.a8_unit_square_meter), text(newest, R.id.tvCleanArea));
        assertEquals("15" + history.getString(R.string.a8_unit_min), text(newest, R.id.tvCleanTime));
        assertEquals(history.getString(R.string.a8_select_zone_clean_name), text(newest, R.id.tvCleanMode));
        assertEquals(history.getString(R.string.a8_clean_low_power_stop), text(newest, R.id.tvState));
        assertEquals(history.getString(R.string.a8_timer_start_up), text(newest, R.id.tvStart));
        View oldest = history.adapter.getView(2, null, rows);
        assertEquals("2026-12-15 09:00", text(oldest, R.id.tvTime));
        assertEquals("40" + history.getString(R.string.a8_unit_min), text(oldest, R.id.tvCleanTime));
        assertEquals(history.getString(R.string.a8_clean_complete), text(oldest, R.id.tvState));
        // the record without them is listed with nothing to tell
        assertEquals("", text(history.adapter.getView(1, null, rows), R.id.tvTime));
    }
}
