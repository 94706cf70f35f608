package com.quatator.robotlife.ui.device.setting;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.bean.OtaRequestInfoCoolkit;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The firmware screen of a robot that names its firmware line (a part number): the newest release
 * of that line comes from the API stand-in's firmware server, with its version and description.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeActivityTest extends TestApi {
    @Test
    public void theFirmwareScreenShowsTheNewestReleaseOfTheRobotsFirmwareLine() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        // The country as the country screen keeps it, and the robot as its cloud's thing reports it
        // (the robot's platform, model, firmware version and part number).
        SharePrefsUtils.getInstance().setCountryInfo(JSON.parseArray(post("api/v1/country/list")
                .getJSONArray("data").toJSONString(), CountryOrLanguageListBean.DataEntity.class).get(2));
        SharedPrefs.getInstance().setIotPlatform(4);
        OtaRequestInfoCoolkit robot = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
        robot.setDeviceid("L1-0042");
        robot.setModel("L1");
        robot.setVersion("1.0.3");
        robot.setPn("PN0001");

        AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceUpgradeActivity.startActivity(detail, "L1-0042", 80);
        DeviceUpgradeActivity upgrade = Robolectric.buildActivity(DeviceUpgradeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        await("release shown", () -> upgrade.binding.tvVersionCode.getText().toString().contains("1.0.5"));
        assertTrue(upgrade.binding.tvCurVersion.getText().toString().contains("1.0.3"));
        assertEquals(View.VISIBLE, upgrade.binding.clHasUpgrade.getVisibility());
        assertEquals("Faster mapping; the robot finds its dock from further away.",
                upgrade.binding.tvUpgradeContent.getText().toString());
        assertEquals(1, upgrade.binList.size());
        assertEquals("L1-1.0.5.bin", upgrade.binList.get(0).getName());

        // 0.9.12 is older than the line's 1.0.5, though 0912 is more than 105.
        robot.setVersion("0.9.12");
        DeviceUpgradeActivity.startActivity(detail, "L1-0042", 80);
        DeviceUpgradeActivity again = Robolectric.buildActivity(DeviceUpgradeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        await("release shown again", () -> again.binding.tvVersionCode.getText().toString().contains("1.0.5"));
        assertEquals(View.VISIBLE, again.binding.clHasUpgrade.getVisibility());
    }
}
