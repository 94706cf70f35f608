package com.quatator.robotlife.ui.device.detail;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A laser robot's HEPA filter: once the robot has worked a cleaning interval, its page reminds
 * the user to clean the filter, and "cleaned" tells the API stand-in, which stops reminding.
 */
@RunWith(RobolectricTestRunner.class)
public class HepaReminderTest extends TestApi {
    @Test
    public void aRobotDueForAFilterCleaningRemindsAndIsToldItWasCleaned() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("hepa@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        JSONObject device = post("api/v7/device/add", "access_token", token, "home_id", home, "name", "Den robot",
                "third_dev_id", "N3-5", "third_product_id_tuya", "n3tuyapid").getJSONObject("data");
        // The robot's screens report the minutes of its runs: 31 hours, past the 30-hour interval.
        post("api/v1/device/hepa/record", "access_token", token, "home_id", home, "home_device_id", device.getString("id"),
                "third_dev_id", "N3-5", "work_time", "1860", "third_create_time", "1700000000");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);

        AppCompatActivity homeTab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceN3DetailActivity.startActivity(homeTab, JSON.parseObject(device.toJSONString(), HomeDeviceInfoBean.class), false, false);
        DeviceN3DetailActivity robot = Robolectric.buildActivity(DeviceN3DetailActivity.class,
                shadowOf(homeTab).getNextStartedActivity()).setup().get();
        Dialog reminder = await("reminded", () -> robot.upgradeConfirmDialog != null && robot.upgradeConfirmDialog.isShowing()
                ? robot.upgradeConfirmDialog : null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.robet_filter),
                ((TextView) reminder.findViewById(R.id.tv_content)).getText().toString());

        // "Cleaned" (the confirm button) reports the cleaning.
        reminder.findViewById(R.id.btn_confirm).performClick();
        await("cleaning reported", () -> {
            try {
                return post("api/v5/device/detail", "access_token", token, "home_device_id", device.getString("id"))
                        .getJSONObject("data").getJSONObject("hepa_change_remind_info").getIntValue("hepa_should_remind") == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
