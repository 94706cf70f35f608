package com.quatator.robotlife.ui2.settings.timing_task;

import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A new schedule, opened with the schedule list's add button: its screen sets itself up to the
 * end, the task mode card styled in its column.
 */
@RunWith(RobolectricTestRunner.class)
public class NewScheduleTest extends TestApi {
    @Test
    public void theAddButtonOpensANewSchedule() throws Exception {
        String token = signUp("schedule@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat").getJSONObject("data").getString("home_id");
        JSONObject kept = post("api/v7/device/add", "access_token", token, "home_id", home, "third_dev_id", "L12-9",
                "name", "Hall robot", "hardware_sdk_source", "5", "device_model_name", "L12",
                "device_model_name_for_show", "L12").getJSONObject("data");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        BriroLinDevice robot = new BriroLinDevice(kept.toJavaObject(HomeDeviceInfoBean.class));
        robot.init(true);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        TimingTaskListActivity.startActivity(detail, robot);
        TimingTaskListActivity list = Robolectric.buildActivity(TimingTaskListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        list.binding.ivAdd.performClick();
        Intent toNew = shadowOf(list).getNextStartedActivity();
        assertEquals(TimingTaskActivity.class.getName(), toNew.getComponent().getClassName());

        TimingTaskActivity schedule = Robolectric.buildActivity(TimingTaskActivity.class, toNew).setup().get();
        // The last step of the set-up: the map card's style, which hides the zone tip of a whole
        // house schedule.
        assertEquals(View.GONE, schedule.binding.tvSelectZoneTip.getVisibility());
        assertEquals(0, ((LinearLayout.LayoutParams) schedule.binding.llTaskModeCard.getLayoutParams()).bottomMargin);
    }
}
