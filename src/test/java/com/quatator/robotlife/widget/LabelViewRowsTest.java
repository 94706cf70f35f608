package com.quatator.robotlife.widget;

import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.setting.DeviceSettingNewActivity;
import com.quatator.robotlife.ui.mine.MineFragment;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings rows show their labels: the M280's settings (opened as its detail screen opens
 * them), the M1's settings (with the home tab's intent) and the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelViewRowsTest extends TestApi {
    @Test
    public void everySettingsRowShowsItsLabel() throws Exception {
        String token = signUp("rows@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        JSONObject m280 = post("api/v7/device/add", "access_token", token, "home_id", home, "third_dev_id", "M280-1",
                "name", "Hall robot", "hardware_sdk_source", "5", "device_model_name", "M280",
                "device_model_name_for_show", "M280").getJSONObject("data");
        String m1 = post("api/v7/device/add", "access_token", token, "home_id", home, "third_dev_id", "tdev1",
                "name", "Kitchen robot", "device_model_name", "M1").getJSONObject("data").getString("id");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        BriroLinDevice robot = new BriroLinDevice(m280.toJavaObject(HomeDeviceInfoBean.class));
        robot.init(true);
        new DeviceSettingActivity.Builder(host).setDevice(robot).setNeedRemoteControl(true).build();
        assertLabelled(Robolectric.buildActivity(DeviceSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get().binding.getRoot());

        DeviceSettingNewActivity.startActivity(host, m1, m1, "tdev1", 1);
        assertLabelled(Robolectric.buildActivity(DeviceSettingNewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get().binding.getRoot());

        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertLabelled(mine.binding.getRoot());
    }

    /** Each row under the view, shown or hidden, has a label; there is at least one row. */
    private static void assertLabelled(View root) {
        assertTrue("no rows in " + root, countLabelled(root) > 0);
    }

    private static int countLabelled(View view) {
        if (view instanceof LabelView) {
            String label = ((LabelView) view).getLabel();
            assertFalse("blank row " + view.getResources().getResourceEntryName(view.getId()), label.trim().isEmpty());
            return 1;
        }
        int rows = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows += countLabelled(((ViewGroup) view).getChildAt(i));
            }
        }
        return rows;
    }
}
