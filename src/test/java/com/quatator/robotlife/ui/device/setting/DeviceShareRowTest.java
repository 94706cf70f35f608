package com.quatator.robotlife.ui.device.setting;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.setting.robot_share.RobotShareMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen's share row opens the device's share screen, whose share the other account accepts. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareRowTest extends TestApi {
    @Test
    public void aDeviceIsSharedFromItsSettingsRowAndAccepted() throws Exception {
        String owner = signUp("row-sharer@example.com");
        String friend = signUp("row-sharee@example.com");
        String home = post("api/v1/home/add", "access_token", owner, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        JSONObject device = post("api/v7/device/add", "access_token", owner, "home_id", home, "name", "Hall robot",
                "third_dev_id", "PF1-1").getJSONObject("data");
        SharedPrefs.getInstance().setAccessToken(owner);
        SharedPrefs.getInstance().setCurHomeId(home);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceSettingActivity.startActivity(detail, device.getString("home_device_id"), device.getString("id"), "PF1-1", 1, "PF1", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        settings.binding.lvRobotShare.performClick();
        Intent toShare = shadowOf(settings).getNextStartedActivity();
        assertEquals(RobotShareMainActivity.class.getName(), toShare.getComponent().getClassName());

        RobotShareMainActivity shares = Robolectric.buildActivity(RobotShareMainActivity.class, toShare).setup().get();
        ((EditText) shares.findViewById(R.id.et_account)).setText("row-sharee@example.com");
        shares.findViewById(R.id.btn_confirm).performClick();
        RecyclerView users = shares.findViewById(R.id.rv_shared_users);
        await("share listed", () -> users.getAdapter().getItemCount() == 1);

        // The other account accepts it from its messages: the device is shared with it.
        String message = post("api/v2/message/list", "access_token", friend).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("message_id");
        post("api/v1/device/share/confirm", "access_token", friend, "message_id", message, "action", "2");
        assertEquals(device.getString("id"), post("api/v1/device/share/list", "access_token", friend)
                .getJSONArray("data").getJSONObject(0).getString("id"));
    }
}
