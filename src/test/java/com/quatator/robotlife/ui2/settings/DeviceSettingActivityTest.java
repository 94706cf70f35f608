package com.quatator.robotlife.ui2.settings;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui2.settings.rename.UpdateTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A robot's settings, opened as its detail screen opens them: the robot's name is edited there and
 * kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest extends TestApi {
    @Test
    public void aRobotIsRenamedFromItsSettings() throws Exception {
        String token = signUp("settings@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat").getJSONObject("data").getString("home_id");
        JSONObject kept = post("api/v7/device/add", "access_token", token, "home_id", home, "third_dev_id", "L12-3",
                "name", "Hall robot", "hardware_sdk_source", "5", "device_model_name", "L12",
                "device_model_name_for_show", "L12").getJSONObject("data");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        // The device as the home tab makes it from the device list.
        BriroLinDevice robot = new BriroLinDevice(kept.toJavaObject(HomeDeviceInfoBean.class));
        robot.init(true);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        new DeviceSettingActivity.Builder(detail).setDevice(robot).setNeedRemoteControl(true).build();
        // Recreated after a configuration change, each screen still shows and renames the robot.
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().recreate().get();
        assertEquals("Hall robot", settings.binding.tvNickname.getText().toString());

        settings.binding.ivEdit.performClick();
        Intent toRename = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdateTextActivity.class.getName(), toRename.getComponent().getClassName());
        UpdateTextActivity rename = Robolectric.buildActivity(UpdateTextActivity.class, toRename).setup().recreate().get();
        assertEquals("Hall robot", rename.binding.etContent.getText().toString());
        rename.binding.etContent.setText("  Kitchen robot ");
        rename.binding.titleview.findViewById(R.id.iv_right_btn).performClick();

        await("renamed", rename::isFinishing);
        assertEquals("Kitchen robot", robot.equipmentData.getName());
        assertEquals("Kitchen robot", post("api/v5/device/detail", "access_token", token,
                "home_device_id", kept.getString("id")).getJSONObject("data").getString("name"));

        // Leaving an edited, unsaved name asks first; a blank name is refused before anything is sent.
        UpdateTextActivity again = Robolectric.buildActivity(UpdateTextActivity.class, toRename).setup().get();
        again.binding.etContent.setText("Study robot");
        again.binding.titleview.binding.ivBack.performClick();
        assertFalse(again.isFinishing());
        again.binding.etContent.setText("   ");
        again.binding.titleview.findViewById(R.id.iv_right_btn).performClick();
        assertFalse(again.isFinishing());
    }
}
