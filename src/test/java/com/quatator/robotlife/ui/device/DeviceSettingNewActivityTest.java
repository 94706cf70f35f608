package com.quatator.robotlife.ui.device;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.setting.DeviceSettingNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A robot's settings screen, opened with the intent that the home tab sends for a device: it shows
 * the device as the API stand-in holds it, and removing the device unbinds it there. No device
 * connects.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingNewActivityTest extends TestApi {
    @Test
    public void theSettingsShowTheDeviceAndRemoveIt() throws Exception {
        String token = signUp("kitchen@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        String device = post("api/v7/device/add", "access_token", token, "home_id", home,
                "third_dev_id", "tdev1", "name", "Kitchen robot").getJSONObject("data").getString("id");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);

        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceSettingNewActivity.startActivity(tab, device, device, "tdev1", 1);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        DeviceSettingNewActivity screen = Robolectric.buildActivity(DeviceSettingNewActivity.class, intent).setup().get();
        await("name shown", () -> "Kitchen robot".equals(screen.binding.tvNickname.getText().toString()));

        screen.binding.llRemoveDevice.performClick();
        Dialog confirm = await("confirm dialog", ShadowDialog::getLatestDialog);
        confirm.findViewById(R.id.btn_confirm).performClick();
        Intent toMain = await("back to main", () -> shadowOf(screen).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(post("api/v7/device/list", "access_token", token, "home_id", home).getJSONArray("data").isEmpty());
    }
}
