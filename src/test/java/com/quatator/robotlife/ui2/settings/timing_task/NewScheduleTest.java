package com.quatator.robotlife.ui2.settings.timing_task;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A new schedule, opened with the schedule list's add button: its screen sets itself up to the
 * end, the task mode card styled in its column; its time dialog opens at its time, and a one-off
 * schedule at the time of another one-off is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class NewScheduleTest extends TestApi {
    /** A new account's L12 robot, bound on the API stand-in, and its schedule list. */
    private static TimingTaskListActivity scheduleList(String email, String robotId) throws Exception {
        String token = signUp(email);
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat").getJSONObject("data").getString("home_id");
        JSONObject kept = post("api/v7/device/add", "access_token", token, "home_id", home, "third_dev_id", robotId,
                "name", "Hall robot", "hardware_sdk_source", "5", "device_model_name", "L12",
                "device_model_name_for_show", "L12").getJSONObject("data");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        BriroLinDevice robot = new BriroLinDevice(kept.toJavaObject(HomeDeviceInfoBean.class));
        robot.init(true);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        TimingTaskListActivity.startActivity(detail, robot);
        return Robolectric.buildActivity(TimingTaskListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** The new schedule that the list's add button opens. */
    private static ActivityController<TimingTaskActivity> add(TimingTaskListActivity list) throws Exception {
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        list.lastClickTime = 0;
        list.binding.ivAdd.performClick();
        Intent toNew = shadowOf(list).getNextStartedActivity();
        assertEquals(TimingTaskActivity.class.getName(), toNew.getComponent().getClassName());
        return Robolectric.buildActivity(TimingTaskActivity.class, toNew).setup();
    }

    @Test
    public void theAddButtonOpensANewSchedule() throws Exception {
        ActivityController<TimingTaskActivity> screen = add(scheduleList("schedule@example.com", "L12-9"));
        TimingTaskActivity schedule = screen.get();
        // The last step of the set-up: the map card's style, which hides the zone tip of a whole
        // house schedule.
        assertEquals(View.GONE, schedule.binding.tvSelectZoneTip.getVisibility());
        assertEquals(0, ((LinearLayout.LayoutParams) schedule.binding.llTaskModeCard.getLayoutParams()).bottomMargin);
        // Recreated after a configuration change, it sets itself up again with the same robot.
        assertEquals(View.GONE, screen.recreate().get().binding.tvSelectZoneTip.getVisibility());
    }

    @Test
    public void theTimeDialogOpensAtTheScheduleTimeAndADuplicateOneOffIsRefused() throws Exception {
        TimingTaskListActivity list = scheduleList("duplicate@example.com", "L12-10");
        TimingTaskActivity first = add(list).get();
        first.hour = "09";
        first.minute = "30";
        first.binding.lvStartTime.performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        assertEquals(9, ((WheelView) time.findViewById(R.id.wv_hour_start)).getCurrentItem());
        assertEquals(30, ((WheelView) time.findViewById(R.id.wv_min_start)).getCurrentItem());
        time.findViewById(R.id.btn_confirm).performClick();
        first.binding.tvSave.performClick();
        await("saved", first::isFinishing);
        await("listed", () -> list.timerList.size() == 1);

        TimingTaskActivity second = add(list).get();
        second.hour = "09";
        second.minute = "30";
        second.binding.tvSave.performClick();
        assertEquals(second.getString(R.string.text_timer_task_repeat), ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
    }
}
