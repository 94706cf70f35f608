package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.device.brirolin.M280Home.next;
import static com.quatator.robotlife.device.brirolin.M280Home.recreated;
import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.timing_task.TimingTaskActivity;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.widget.SlideSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.TimeZone;

/**
 * An M280's schedules (data point 119, the whole list each time): two saved on the schedule screen
 * come back from the robot into the list; one is edited, switched off and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class M280SchedulesTest extends TestApi {
    @Test
    public void schedulesAreSavedListedEditedSwitchedOffAndDeleted() throws Exception {
        IndexFragment tab = M280Home.homeTab("m280-timer@example.com", "M280-timer");
        DeviceBriroLinDetailActivity detail = M280Home.detail(tab);
        detail.binding.timeTask.performClick();
        TimingTaskListActivity list = next(detail, TimingTaskListActivity.class);
        List<TimesInfoBean> listed = list.timerList;

        save(list, list.binding.ivAdd, "09", "30");
        await("one listed", () -> listed.size() == 1);
        save(list, list.binding.ivAdd, "10", "45");
        await("two listed", () -> listed.size() == 2);
        assertEquals("09:30", listed.get(0).getTimeDesc());

        save(list, item(list, 1, R.id.ll_content), "11", "15");
        await("edited", () -> listed.size() == 2 && "11:15".equals(listed.get(1).getTimeDesc()));

        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        ((SlideSwitch) item(list, 0, R.id.slideSwitch)).setStateAndCallAction(false);
        await("switched off", () -> listed.get(0).getState() == 0);
        assertEquals(1, listed.get(1).getState());

        list.binding.titleview.findViewById(R.id.iv_right_btn).performClick();
        item(list, 1, R.id.cb_select).performClick();
        list.binding.tvDeleteTask.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("deleted", () -> listed.size() == 1 && "09:30".equals(listed.get(0).getTimeDesc()));
        // Recreated after a configuration change, the list still holds the robot's schedule.
        TimingTaskListActivity again = recreated(list);
        await("listed again", () -> again.timerList.size() == 1);
    }

    /** An area schedule that a delete leaves goes to the robot with its room field, as its switch sends it. */
    @Test
    public void anAreaScheduleLeftByADeleteKeepsItsRoomField() throws Exception {
        DeviceBriroLinDetailActivity detail = M280Home.detail(M280Home.homeTab("m280-area@example.com", "M280-area"));
        detail.binding.timeTask.performClick();
        TimingTaskListActivity list = next(detail, TimingTaskListActivity.class);
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        list.binding.ivAdd.performClick();
        TimingTaskActivity area = next(list, TimingTaskActivity.class);
        area.hour = "09";
        area.minute = "30";
        area.cleaningMode = 5;
        area.roomCount = 1;
        area.roomIds = "03";
        area.binding.tvSave.performClick();
        await("area listed", () -> list.timerList.size() == 1);
        save(list, list.binding.ivAdd, "10", "45");
        await("two listed", () -> list.timerList.size() == 2);

        list.binding.titleview.findViewById(R.id.iv_right_btn).performClick();
        item(list, 1, R.id.cb_select).performClick();
        list.binding.tvDeleteTask.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("deleted", () -> list.timerList.size() == 1 && 5 == list.timerList.get(0).getMode());
        byte[] left = M280Home.dataPoint("M280-area", 119);
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        ((SlideSwitch) item(list, 0, R.id.slideSwitch)).setStateAndCallAction(false);
        await("switched off", () -> list.timerList.get(0).getState() == 0);
        assertEquals(M280Home.dataPoint("M280-area", 119).length, left.length);
    }

    /** Rooms picked for an area schedule stay picked when the area mode is confirmed again, and it saves. */
    @Test
    public void anAreaScheduleKeepsItsRoomsWhenItsModeIsConfirmedAgain() throws Exception {
        DeviceBriroLinDetailActivity detail = M280Home.detail(M280Home.homeTab("m280-rooms@example.com", "M280-rooms"));
        detail.binding.timeTask.performClick();
        TimingTaskListActivity list = next(detail, TimingTaskListActivity.class);
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        list.binding.ivAdd.performClick();
        TimingTaskActivity area = next(list, TimingTaskActivity.class);
        // As a tap on a room of the schedule's map picks it.
        area.device.getSelectRoomId().setValue(List.of(3));
        area.binding.lvCleaningMode.performClick();
        Dialog mode = ShadowDialog.getLatestDialog();
        mode.findViewById(R.id.ll_cleaning_area_mode).performClick();
        mode.findViewById(R.id.btn_confirm).performClick();
        area.binding.tvSave.performClick();
        await("area listed", () -> list.timerList.size() == 1 && 5 == list.timerList.get(0).getMode());
    }

    /** At UTC+8, 02:30 on Mondays is Sunday 18:30 on the robot; it comes back listed on Mondays. */
    @Test
    public void aWeeklyScheduleKeepsItsDaysWhenTheRobotsDayDiffers() throws Exception {
        TimeZone phone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            DeviceBriroLinDetailActivity detail = M280Home.detail(M280Home.homeTab("m280-week@example.com", "M280-week"));
            detail.binding.timeTask.performClick();
            TimingTaskListActivity list = next(detail, TimingTaskListActivity.class);
            Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
            list.lastClickTime = 0;
            list.binding.ivAdd.performClick();
            TimingTaskActivity task = next(list, TimingTaskActivity.class);
            task.hour = "02";
            task.minute = "30";
            task.loop = "0100000";
            task.binding.tvSave.performClick();
            await("listed", () -> list.timerList.size() == 1);
            assertEquals("02:30", list.timerList.get(0).getTimeDesc());
            assertEquals("0100000", list.timerList.get(0).getLoop());
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    /** Opens the schedule screen from the button, sets the start time and saves it. */
    private static void save(TimingTaskListActivity list, View opener, String hour, String minute) throws Exception {
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        list.lastClickTime = 0;
        opener.performClick();
        TimingTaskActivity task = next(list, TimingTaskActivity.class);
        task.hour = hour;
        task.minute = minute;
        task.binding.tvSave.performClick();
        await("saved", task::isFinishing);
    }

    private static View item(TimingTaskListActivity list, int position, int id) throws Exception {
        return await("row " + position, () -> {
            list.binding.rvList.measure(0, 0);
            list.binding.rvList.layout(0, 0, 1000, 2000);
            var holder = list.binding.rvList.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView.findViewById(id);
        });
    }
}
