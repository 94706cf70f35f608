package com.quatator.robotlife.ui.index;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The home tab of a signed-in user: the device of the current home, from the API stand-in, and a
 * tap on it that opens the device's detail screen, whose settings button opens its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest extends TestApi {
    /**
     * Signs a new account in with one home holding a robot (none when robot is null), and opens
     * the app's main screen: its home tab once the list is shown. The server takes the robot's
     * model from the product it names.
     */
    public static IndexFragment homeTabWith(String email, String robot, String... device) throws Exception {
        // The preferences outlive a test here (the app's holder keeps the first one): a fresh install.
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp(email);
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        String[] add = {"access_token", token, "home_id", home, "name", robot, "navigation_type", "1"};
        String[] all = java.util.Arrays.copyOf(add, add.length + device.length);
        System.arraycopy(device, 0, all, add.length, device.length);
        if (robot != null) {
            post("api/v7/device/add", all);
        }
        IndexFragment tab = TestApi.homeTab(token, home);
        await("list shown", () -> robot == null ? tab.binding.clDeviceContainer.getVisibility() == View.GONE
                : robot.equals(tab.binding.tvDeviceName.getText().toString()));
        return tab;
    }

    @Test
    public void theHomeTabShowsTheHomesDeviceAndOpensItsDetailAndSettings() throws Exception {
        // A BriroLin robot (hardware source 5).
        IndexFragment tab = homeTabWith("index@example.com", "Hall robot", "third_dev_id", "M280-9",
                "third_product_id_tuya", "m280key");
        MainActivity main = (MainActivity) tab.requireActivity();
        assertEquals("Flat", tab.binding.tvHomeName.getText().toString());
        assertEquals(View.VISIBLE, tab.binding.clDeviceContainer.getVisibility());
        assertEquals(View.GONE, tab.binding.llNoDevice.getVisibility());

        // The camera SDK's link stand-in connects the robot: online, it opens its detail screen.
        await("robot online", () -> tab.deviceOnline);
        tab.binding.clDeviceContainer.performClick();
        Intent toDetail = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(DeviceBriroLinDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        DeviceBriroLinDetailActivity detail = Robolectric.buildActivity(DeviceBriroLinDetailActivity.class, toDetail).setup().get();
        assertEquals("Hall robot", detail.binding.title.titleView.getText().toString());

        detail.binding.title.findViewById(R.id.iv_right_btn).performClick();
        Intent toSettings = shadowOf(detail).getNextStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, toSettings).setup().get();
        assertEquals("Hall robot", settings.binding.tvNickname.getText().toString());
        assertTrue(settings.binding.tvModel.getText().toString().endsWith("M280"));
    }

    @Test
    public void anOfflineRobotOffersItsSettings() throws Exception {
        // A robot of the device cloud (hardware source 1), which can't be reached here.
        IndexFragment tab = homeTabWith("offline@example.com", "Den robot", "third_dev_id", "M3-4",
                "third_product_id_tuya", "m3tuyapid");
        tab.binding.clDeviceContainer.performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertTrue(((TextView) offline.findViewById(R.id.tv_title)).getText().toString().contains("Den robot"));

        offline.findViewById(R.id.btn_confirm).performClick();
        Intent toSettings = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, toSettings).setup().get();
        assertEquals("Den robot", settings.binding.tvNickname.getText().toString());
    }

    @Test
    public void aHomeWithoutDevicesOffersToAddOne() throws Exception {
        IndexFragment tab = homeTabWith("empty@example.com", null);
        assertEquals(View.VISIBLE, tab.binding.llNoDevice.getVisibility());
        assertEquals(View.GONE, tab.binding.clOtherDevice.getVisibility());
        assertEquals("Flat", tab.binding.tvHomeName.getText().toString());
    }

    @Test
    public void aSwitchFromAWaterTankRobotStopsItsReminders() throws Exception {
        IndexFragment tab = DeviceKindsTest.homeTab("tank@example.com", DeviceKindsTest.paired(), "m3tuyapid", "m3tuyapid");
        String token = SharedPrefs.getInstance().getAccessToken();
        // The server tells that the main robot is an M330S, whose water tank the home tab reminds
        // of, and another online robot joins the home; a pull on the list shows both.
        post("api/v1/device/update", "access_token", token, "home_device_id", tab.currentDevice.getId(),
                "device_model_name_for_show", "M330S");
        post("api/v7/device/add", "access_token", token, "home_id", SharedPrefs.getInstance().getCurHomeId(),
                "name", "Third", "third_dev_id", DeviceKindsTest.paired(), "third_product_id_tuya", "m3tuyapid");
        Thread.sleep(1000);   // the app asks for a home's devices once a second at most, on the wall clock
        tab.binding.mRefreshLayout.autoRefresh();
        View third = await("third listed", () -> {
            ArrayList<View> found = new ArrayList<>();
            tab.binding.banner.findViewsWithText(found, "Third", View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty() ? null : found.get(0);
        });
        MutableLiveData<Integer> reminder = TuyaDeviceHandleUtils.getInstance().waterTankCleanReminderStatus;
        // The tab's observer is bound to its view while it watches: LiveData takes it for no other owner.
        assertThrows(IllegalArgumentException.class, () -> reminder.observeForever(tab.observer));

        // The user taps the other robot under the main one, then pulls the list again.
        while (((View) third.getParent()).getId() != R.id.rv_list) {
            third = (View) third.getParent();
        }
        third.performClick();
        // The list takes a new pull three seconds after the last one.
        await("pull taken again", () -> tab.canRefresh);
        tab.binding.mRefreshLayout.autoRefresh();
        await("third is the main robot", () -> "Third".equals(tab.binding.tvDeviceName.getText().toString())
                && "First".equals(tab.deviceGroups.get(0).get(0).getName()));

        // The M330S's reminders have let go of the tab: LiveData takes its observer anew.
        reminder.observeForever(tab.observer);
        reminder.removeObserver(tab.observer);
    }
}
