package com.quatator.robotlife.airpurifier;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.Finger;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The air purifier's settings, opened with the device's bean as the home tab sends it: the
 * purifier as the API stand-in holds it, offline (no device connects), and unbinding it there.
 */
@RunWith(RobolectricTestRunner.class)
public class AirPurifierSettingActivityTest extends TestApi {
    private static AirPurifierSettingActivity open(HomeDeviceInfoBean bean) {
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AirPurifierSettingActivity.Companion.startActivity(tab, bean);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        return Robolectric.buildActivity(AirPurifierSettingActivity.class, intent).setup().get();
    }

    /** A purifier bound to a new account's home, signed in, as the home tab's bean gives it. */
    private static HomeDeviceInfoBean purifier(String email, String devId, String name) throws Exception {
        String token = signUp(email);
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        String id = post("api/v7/device/add", "access_token", token, "home_id", home,
                "third_dev_id", devId, "name", name).getJSONObject("data").getString("id");
        SharedPrefs.getInstance().setAccessToken(token);
        HomeDeviceInfoBean bean = new HomeDeviceInfoBean();
        bean.setId(id);
        bean.setHome_id(home);
        bean.setName(name);
        bean.setThird_dev_id(devId);
        return bean;
    }

    @Test
    public void theSettingsShowThePurifierAndItsCreatorUnbindsIt() throws Exception {
        HomeDeviceInfoBean bean = purifier("air@example.com", "ap1", "Bedroom air");
        String token = SharedPrefs.getInstance().getAccessToken();
        String home = bean.getHome_id();

        // A member who didn't create the home may not unbind.
        SharedPrefs.getInstance().setCreateHomeRole(false);
        assertEquals(View.GONE, open(bean).findViewById(R.id.ll_unbind).getVisibility());

        SharedPrefs.getInstance().setCreateHomeRole(true);
        AirPurifierSettingActivity screen = open(bean);
        assertEquals("Bedroom air", ((TextView) screen.findViewById(R.id.tv_device_name)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_device_id)).getText().toString().endsWith(" ap1"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_unbind).getVisibility());

        // the filter's life opens its reset screen, whose pager starts at the first of its pictures
        screen.findViewById(R.id.cl_filter_life).performClick();
        ActivityController<AirPurifierFilterResetActivity> filter = Robolectric.buildActivity(
                AirPurifierFilterResetActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        assertEquals(1073741823, ((ViewPager2) filter.get().findViewById(R.id.vp_accessories_img)).getCurrentItem());
        filter.destroy();

        screen.findViewById(R.id.ll_unbind).performClick();
        Dialog confirm = await("confirm dialog", ShadowDialog::getLatestDialog);
        confirm.findViewById(R.id.btn_confirm).performClick();
        await("closed", screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(post("api/v7/device/list", "access_token", token, "home_id", home).getJSONArray("data").isEmpty());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theFirstShutdownTimerIsMadeAtTheDefaultTimeOfDay() throws Exception {
        HomeDeviceInfoBean bean = purifier("air-timer@example.com", "ap1-timer", "Hall air");
        AirPurifierSettingActivity screen = open(bean);
        screen.findViewById(R.id.row_shutdown_timer).performClick();
        AirPurifierTimerActivity timer = Robolectric.buildActivity(AirPurifierTimerActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The purifier has no timer yet: switched on, the first is made at 22:00.
        Finger.tap(timer.findViewById(R.id.switchShutdownTimer));
        TextView time = timer.findViewById(R.id.tvShutdownTime);
        await("timer made", () -> "22:00".equals(time.getText().toString()));
        TextView row = open(bean).findViewById(R.id.tv_shutdown_value);
        await("row shows it", () -> "22:00".equals(row.getText().toString()));
    }
}
