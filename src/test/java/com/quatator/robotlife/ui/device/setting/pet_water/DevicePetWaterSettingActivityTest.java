package com.quatator.robotlife.ui.device.setting.pet_water;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.detail.pet_water.DevicePetWaterDetailActivity;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fountain's settings, opened from its page: a model other than the PF1 shows the indicator
 * light's row.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePetWaterSettingActivityTest extends TestApi {
    @Test
    public void aFountainOtherThanThePf1ShowsItsIndicatorLight() throws Exception {
        IndexFragment tab = DeviceKindsTest.homeTab("pf2-light@example.com", DeviceKindsTest.paired(), "pf1tuyapid", "ap1tuyapid");
        post("api/v1/device/update", "access_token", SharedPrefs.getInstance().getAccessToken(),
                "home_device_id", tab.currentDevice.getId(), "device_model_name_for_show", "PF2");
        tab.binding.clDeviceContainer.performClick();
        DevicePetWaterDetailActivity fountain = Robolectric.buildActivity(DevicePetWaterDetailActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        fountain.mBinding.titleview.findViewById(R.id.iv_right_btn).performClick();
        DevicePetWaterSettingActivity settings = Robolectric.buildActivity(DevicePetWaterSettingActivity.class,
                shadowOf(fountain).getNextStartedActivity()).setup().get();
        await("detail shown", () -> "PF2".equals(settings.mBinding.lvModel.getDesc()));
        assertEquals(View.VISIBLE, settings.mBinding.llIndicatorLight.getVisibility());
    }
}
