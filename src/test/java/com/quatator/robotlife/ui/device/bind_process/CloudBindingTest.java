package com.quatator.robotlife.ui.device.bind_process;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Binding a device of the device cloud: a product picked, the Wi-Fi screen's token, the cloud's
 * pairing, the app's server, then the bind-success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudBindingTest extends TestApi {
    /**
     * Signs a new account in with a current home in the device cloud and on the app's server, and
     * binds the first product of the list (M1) from the Wi-Fi screen: the bind-success screen's
     * intent.
     */
    public static Intent bindFromTheWifiScreen(String email) throws Exception {
        // An earlier test's screens may still have answers on their way, which set the current
        // home: they land before this account's home is set.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ProductPairingTest.signedInWithAHome(email);

        // The product list in its one-tap (EZ) mode; the first model is picked.
        ProductListActivity3 list = Robolectric.buildActivity(ProductListActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity3.class).putExtra("is_ez", true)).setup().get();
        await("products listed", () -> !list.modelList.isEmpty());
        list.onModelSelected(0);

        DeviceConnectActivity wifi = Robolectric.buildActivity(DeviceConnectActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        wifi.binding.etWifi.setText("Home");
        wifi.binding.etWifiPsd.setText("secret");
        wifi.binding.tvTips.performClick();
        wifi.binding.btnCommit.performClick();

        Intent toBind = await("bind screen", () -> shadowOf(wifi).getNextStartedActivity());
        assertEquals(BindDeviceActivity.class.getName(), toBind.getComponent().getClassName());
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, toBind).setup().get();
        await("bind result", () -> bind.viewModel.bindResult.getValue() != null);
        assertTrue("bind failed: " + bind.viewModel.errorCode + " " + bind.viewModel.errorMsg, bind.viewModel.bindResult.getValue());
        return shadowOf(bind).getNextStartedActivity();
    }

    @Test
    public void aCloudDeviceIsBoundFromTheWifiScreen() throws Exception {
        Intent toSuccess = bindFromTheWifiScreen("wifi-bind@example.com");
        assertEquals(DeviceBindSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());

        // The cloud keeps the device, online, in the current home; the server has it as that device.
        DeviceBean device = ThingHomeSdk.getDataInstance().getHomeBean(SharedPrefs.getInstance().getThirdCurHomeId()).getDeviceList().get(0);
        assertTrue(ThingHomeSdk.getDataInstance().getDeviceBean(device.devId).getIsOnline());
        JSONObject bound = post("api/v7/device/list", "access_token", SharedPrefs.getInstance().getAccessToken(),
                "home_id", SharedPrefs.getInstance().getCurHomeId()).getJSONArray("data").getJSONObject(0);
        assertEquals(device.devId, bound.getString("third_dev_id"));
        assertEquals("M1", bound.getString("device_model_name"));
    }
}
