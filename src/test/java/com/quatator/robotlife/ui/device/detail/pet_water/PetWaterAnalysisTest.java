package com.quatator.robotlife.ui.device.detail.pet_water;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.KeptCloud;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.Finger;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.uitils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A PF1 fountain that reported its pets' water intake (data point 22) today and on two days of the
 * week before: its page shows today's intake, and the analysis shows today's and, a week back,
 * the sums of those days, with none on the days between.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PetWaterAnalysisTest extends TestApi {
    /** The fountain reports an intake at this day of the week starting on monday, at this time. */
    private static void reported(String devId, Calendar monday, int day, int hour, int minute, int ml) {
        Calendar at = (Calendar) monday.clone();
        at.add(Calendar.DAY_OF_MONTH, day);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        KeptCloud.INSTANCE.report(devId, "{\"22\":" + ml + "}", at.getTimeInMillis());
    }

    @Test
    public void theAnalysisShowsTheIntakeOfTheDaysTheFountainReported() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String devId = DeviceKindsTest.paired();
        // The week that the analysis's back arrow shows: Monday 75 ml (two drinks), Wednesday 120 ml.
        Calendar monday = Calendar.getInstance();
        monday.setTime(DateUtil.getFromToDate(new java.util.Date(), 1, 0, 1));
        reported(devId, monday, 0, 9, 0, 40);
        reported(devId, monday, 0, 9, 30, 35);
        reported(devId, monday, 2, 20, 0, 120);
        KeptCloud.INSTANCE.report(devId, "{\"22\":60}", System.currentTimeMillis());

        String token = signUp("analysis@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        JSONObject device = post("api/v7/device/add", "access_token", token, "home_id", home, "name", "Cat fountain",
                "third_dev_id", devId, "third_product_id_tuya", "pf1tuyapid").getJSONObject("data");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        AppCompatActivity homeTab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DevicePetWaterDetailActivity.startActivity(homeTab, JSON.parseObject(device.toJSONString(), HomeDeviceInfoBean.class), false, false);
        DevicePetWaterDetailActivity fountain = Robolectric.buildActivity(DevicePetWaterDetailActivity.class,
                shadowOf(homeTab).getNextStartedActivity()).setup().get();
        await("today's intake shown", () -> "60".equals(fountain.mBinding.stvWaterIntake.getText().toString()));
        // Opened by its ids, name and model instead, the page stays open on the same fountain.
        DevicePetWaterDetailActivity.startActivity(homeTab, device.getString("id"), devId, "Cat fountain", 1, "PF1");
        DevicePetWaterDetailActivity byIds = Robolectric.buildActivity(DevicePetWaterDetailActivity.class,
                shadowOf(homeTab).getNextStartedActivity()).setup().get();
        assertFalse(byIds.isFinishing());

        Finger.tap(fountain.mBinding.stvWaterIntake);
        DevicePetWaterAnalysisActivity analysis = Robolectric.buildActivity(DevicePetWaterAnalysisActivity.class,
                shadowOf(fountain).getNextStartedActivity()).setup().get();
        // The day: today's 60 ml, and yesterday, without reports, none.
        await("today shown", () -> "60ml".equals(analysis.mBinding.tvText1.getText().toString())
                && "0ml".equals(analysis.mBinding.tvText2.getText().toString()));

        Finger.tap(analysis.mBinding.stvCycle2);
        Finger.tap(analysis.mBinding.stvSubL);
        await("last week's bars", () -> {
            List<String> days = ReflectionHelpers.getField(analysis.mBinding.barView, "bottomTexts");
            return days.size() == 7 && days.get(0).equals(monday.get(Calendar.MONTH) + 1 + "." + monday.get(Calendar.DAY_OF_MONTH));
        });
        List<Integer> bars = ReflectionHelpers.getField(analysis.mBinding.barView, "dataList");
        assertEquals(Arrays.asList(75, 0, 120), bars.subList(0, 3));
        // Its average is its 195 ml over its seven days.
        assertEquals("Pet anas avg:27.86ml", analysis.mBinding.stvAvg.getText().toString());
    }
}
