package com.quatator.robotlife.ui.index;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.session.DeviceManager;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.R;
import com.quatator.robotlife.airpurifier.AirPurifierInfoActivity;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind_process.CloudBindingTest;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.ui.device.detail.DeviceM1DetailActivity;
import com.quatator.robotlife.ui.device.detail.pet_water.DevicePetWaterDetailActivity;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Devices of the device cloud, bound through the app, open from the home tab online. */
@RunWith(RobolectricTestRunner.class)
public class CloudDevicesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        TestApi.stop();
    }

    @Before
    public void acceptTerms() {
        // as the splash screen does once the terms are accepted: the device SDKs start
        MyApplication.getInstances().initApp();
    }

    /**
     * Binds a device from the Wi-Fi screen, names it on the bind-success screen, gives the
     * server's device the fields of its kind (name, value pairs) and opens the home tab, which
     * shows it online; its tap's intent.
     */
    private static Intent openFromTheHomeTab(String email, String name, String... kind) throws Exception {
        DeviceBindSuccessActivity success = Robolectric.buildActivity(DeviceBindSuccessActivity.class,
                CloudBindingTest.bindFromTheWifiScreen(email)).setup().get();
        success.viewModel.devName.setValue(name);
        success.binding.btnNext.performClick();
        Intent toMain = await("home tab", () -> shadowOf(success).getNextStartedActivity());
        String token = SharedPrefs.getInstance().getAccessToken();
        String home = SharedPrefs.getInstance().getCurHomeId();
        String id = post("api/v7/device/list", "access_token", token, "home_id", home).getJSONArray("data").getJSONObject(0).getString("id");
        String[] update = new String[4 + kind.length];
        update[0] = "access_token";
        update[1] = token;
        update[2] = "home_device_id";
        update[3] = id;
        System.arraycopy(kind, 0, update, 4, kind.length);
        post("api/v1/device/update", update);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        IndexFragment tab = (IndexFragment) main.fragments.get(main.pageTypes.indexOf(MainActivity.TYPE_HOME));
        await("device shown", () -> name.equals(tab.binding.tvDeviceName.getText().toString()));
        await("online", () -> tab.deviceOnline);
        // The product's pictures by work status, which the detail screens read (the server's products don't carry them yet).
        tab.currentDevice.setDevice_model_work_status_configs(new HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean());
        tab.binding.clDeviceContainer.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static DeviceBean cloudDevice() {
        return ThingHomeSdk.getDataInstance().getHomeBean(SharedPrefs.getInstance().getThirdCurHomeId()).getDeviceList().get(0);
    }

    @Test
    public void aCloudRobotOpensOnlineAndTakesACommand() throws Exception {
        Intent toDetail = openFromTheHomeTab("robot@example.com", "Hall robot");
        assertEquals(DeviceM1DetailActivity.class.getName(), toDetail.getComponent().getClassName());
        DeviceM1DetailActivity detail = Robolectric.buildActivity(DeviceM1DetailActivity.class, toDetail).setup().get();

        // The handle's "find the robot" sends its data point, which the cloud keeps.
        RecyclerView handles = detail.binding.rhView.binding.rvHandle;
        handles.measure(0, 0);
        handles.layout(0, 0, 1080, 1920);
        handles.findViewHolderForAdapterPosition(3).itemView.performClick();
        await("found", () -> detail.getString(R.string.text_toast_find_device_tips).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Boolean.TRUE, cloudDevice().getDps().get(IOTConfig.GYROSCOPE_DP.SEEK));
    }

    @Test
    public void anAirPurifierOpensOnline() throws Exception {
        Intent toInfo = openFromTheHomeTab("purifier@example.com", "Bedroom air",
                "device_model_name", "AP1", "device_model_name_for_show", "AP1", "class", "4");
        assertEquals(AirPurifierInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        AirPurifierInfoActivity info = Robolectric.buildActivity(AirPurifierInfoActivity.class, toInfo).setup().get();
        // Online, it shows its name in place of the offline word, and its power button reaches the cloud.
        await("online", () -> "Bedroom air".equals(info.binding.tvDeviceStatus.getText().toString()));
        info.binding.btnPower.performClick();
        await("switched on", () -> cloudDevice().getDps().containsValue(true));
    }

    @Test
    public void aPetWaterFountainOpensOnline() throws Exception {
        Intent toDetail = openFromTheHomeTab("fountain@example.com", "Cat fountain",
                "device_model_name", "PF1", "device_model_name_for_show", "PF1");
        assertEquals(DevicePetWaterDetailActivity.class.getName(), toDetail.getComponent().getClassName());
    }

    @Test
    public void aRobotSdkRobotOpensOnline() throws Exception {
        Intent toRobot = openFromTheHomeTab("sdk-robot@example.com", "Study robot",
                "device_model_name", "A8", "device_model_name_for_show", "A8", "hardware_sdk_source", "3");
        assertEquals(DeviceRobotActivity.class.getName(), toRobot.getComponent().getClassName());
        // A robot page that an earlier test left open still controls its robot; this page opens once it lets go.
        DeviceControlApi.getInstance().disconnect();
        DeviceRobotActivity robot = Robolectric.buildActivity(DeviceRobotActivity.class, toRobot).setup().get();
        assertFalse(robot.isFinishing());
        assertEquals(cloudDevice().devId, DeviceManager.getInstance().deviceData.getValue().devId);
    }
}
