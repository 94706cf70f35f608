package com.quatator.robotlife.ui.device.detail.pet_water;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The pet water fountain's page, opened as the home tab opens it: the days left of its filter
 * from the API stand-in, and the filter page whose reset gives the filter its whole life again.
 * The fountain's calls go through the app's Rx client, which keeps the first API host that the
 * process gives it (they carry no Domain-Name to switch it): the shared server's, as every test
 * that points the app at an API host points it at TestApi's.
 */
@RunWith(RobolectricTestRunner.class)
public class PetWaterFilterTest extends TestApi {
    @Test
    public void aFilterResetGivesTheFilterItsWholeLifeAgain() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("filter@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        JSONObject device = post("api/v7/device/add", "access_token", token, "home_id", home, "name", "Cat fountain",
                "third_dev_id", "PF1-3", "third_product_id_tuya", "pf1tuyapid").getJSONObject("data");
        // The filter went in twelve days ago (its life is 30 days).
        post("api/v1/device/update", "access_token", token, "home_device_id", device.getString("id"),
                "filter_element_reset_time", String.valueOf(System.currentTimeMillis() / 1000 - 12 * 86400));
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);

        HomeDeviceInfoBean bean = JSON.parseObject(device.toJSONString(), HomeDeviceInfoBean.class);
        AppCompatActivity homeTab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DevicePetWaterDetailActivity.startActivity(homeTab, bean, false, false);
        DevicePetWaterDetailActivity fountain = Robolectric.buildActivity(DevicePetWaterDetailActivity.class,
                shadowOf(homeTab).getNextStartedActivity()).setup().get();
        await("filter days shown", () -> fountain.mBinding.stvFilterDays.getText().toString().startsWith("18"));

        fountain.mBinding.stvFilter.performClick();
        DevicePetWaterFilterActivity filter = Robolectric.buildActivity(DevicePetWaterFilterActivity.class,
                shadowOf(fountain).getNextStartedActivity()).setup().get();
        assertEquals("60%", filter.mBinding.tvRest.getText().toString());
        assertEquals("288h", filter.mBinding.tvRestDay.getText().toString());
        await("steps shown", () -> !filter.tipTexts.isEmpty());
        assertTrue(filter.picUrls.get(0).startsWith(TestApi.server.url()));

        filter.mBinding.stvSet2.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_pet).performClick();
        await("filter page closed", filter::isFinishing);
        await("whole life shown", () -> fountain.mBinding.stvFilterDays.getText().toString().startsWith("30"));
        assertEquals(30, post("v5/home/device-detail-info", "access_token", token, "home_device_id", device.getString("id"),
                "home_id", home).getJSONObject("data").getIntValue("filter_element_remainder"));
    }
}
