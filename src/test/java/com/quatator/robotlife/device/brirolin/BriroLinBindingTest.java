package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.brirolin.TestSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.DeviceInfoBriroLinBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.uitils.BleScanUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a camera-SDK robot (hardware source 5) met over BLE, as the connect screen opens the bind
 * screen for it: the bind screen's model asks the SDK cloud to bind the device to the user, then
 * reads the device's bound flag (dp 128) from its thing model, and once the device says it is bound
 * adds it to the app's home and opens the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BriroLinBindingTest extends TestApi {
    @Test
    public void aDeviceThatReportsItselfBoundIsAddedToTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        String token = signUp("camera-bind@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);

        // The BLE activation leaves the device it met with the scan helper.
        DeviceInfoBriroLinBean met = new DeviceInfoBriroLinBean();
        met.setProduct_key("m280key");
        met.setDevice_name("cam-7");
        BleScanUtils.deviceInfoBriroLinBean = met;
        try {
            Activity connect = Robolectric.buildActivity(Activity.class).setup().get();
            BindDeviceActivity.startActivity(connect, "Home", "secret", "TG-BLE_M280_cam-7", IOTConfig.BindType.TYPE_BLUE_TOOCH, "");
            BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class,
                    shadowOf(connect).getNextStartedActivity()).setup().get();

            Intent toSuccess = await("bound", () -> shadowOf(bind).getNextStartedActivity());
            assertEquals(DeviceBindSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
            assertEquals("cam-7", toSuccess.getStringExtra("dev_id"));
            assertEquals(IOTConfig.IotPlatform.BRIROLIN.value, toSuccess.getIntExtra("platform", -1));

            // The success screen names the robot through the SDK, then on the app's server.
            DeviceBindSuccessActivity success = Robolectric.buildActivity(DeviceBindSuccessActivity.class, toSuccess).setup().get();
            success.viewModel.devName.setValue("Study robot");
            success.binding.btnNext.performClick();
            await("named", () -> success.isFinishing() ? true : null);
        } finally {
            BleScanUtils.deviceInfoBriroLinBean = null;
        }
        JSONObject added = post("api/v7/device/list", "access_token", token, "home_id", home).getJSONArray("data").getJSONObject(0);
        assertEquals("cam-7", added.getString("third_dev_id"));
        assertEquals("M280", added.getString("device_model_name"));
        assertEquals("Home", added.getString("network_ap_name"));
        assertEquals("Study robot", added.getString("name"));
    }
}
