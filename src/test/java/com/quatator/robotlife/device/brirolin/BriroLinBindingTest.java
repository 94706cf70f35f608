package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.brirolin.FakeSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.DeviceInfoBriroLinBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.uitils.BleScanUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a camera-SDK robot once BLE has put it on the Wi-Fi: the bind screen's model asks the SDK
 * cloud to bind the device to the user, then reads the device's bound flag (dp 128) from its thing
 * model, and once the device says it is bound adds it to the app's home and opens the success
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BriroLinBindingTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        TestApi.stop();
    }

    @Test
    public void aDeviceThatReportsItselfBoundIsAddedToTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        String token = signUp("camera-bind@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);

        // The BLE activation leaves the device it met with the scan helper.
        DeviceInfoBriroLinBean met = new DeviceInfoBriroLinBean();
        met.setProduct_key("pk-cam");
        met.setDevice_name("cam-7");
        BleScanUtils.deviceInfoBriroLinBean = met;
        try (FakeSdkCloud cloud = new FakeSdkCloud("/v2/device/bind/", "{\"ok\":1,\"code\":200}",
                "/v2/thing-model/client/", "{\"ok\":1,\"code\":200,\"data\":{\"properties\":{\"DP_128\":1}}}")) {
            Intent intent = new Intent(app, BindDeviceActivity.class).putExtra("ssid", "Home").putExtra("psd", "secret");
            BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
            bind.viewModel.addBriroLinDevice(met, "Home", "secret");

            Intent toSuccess = await("bound", () -> shadowOf(bind).getNextStartedActivity());
            assertEquals(DeviceBindSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
            assertEquals("cam-7", toSuccess.getStringExtra("dev_id"));
            assertEquals(IOTConfig.IotPlatform.BRIROLIN.value, toSuccess.getIntExtra("platform", -1));
            String binding = cloud.requests.get(0);
            assertTrue(binding, binding.startsWith("POST /v2/device/bind/cam-7 | ") && binding.contains("\"name\":\"\""));
            String remote = cloud.requests.get(1);
            assertTrue(remote, remote.startsWith("POST /v2/thing-model/client/cam-7 | ")
                    && remote.contains("\"operation\":\"get\""));
        } finally {
            BleScanUtils.deviceInfoBriroLinBean = null;
        }
        JSONObject added = post("api/v7/device/list", "access_token", token, "home_id", home).getJSONArray("data").getJSONObject(0);
        assertEquals("cam-7", added.getString("third_dev_id"));
        assertEquals("pk-cam", added.getString("third_product_id_tuya"));
        assertEquals("Home", added.getString("network_ap_name"));
    }
}
