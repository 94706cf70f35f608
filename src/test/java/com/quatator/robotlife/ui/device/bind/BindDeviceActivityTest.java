package com.quatator.robotlife.ui.device.bind;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity3;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a device: the product list from the API stand-in, the bind screen handing the activated
 * device to the server, the success screen naming it, then the home tab showing it with its model.
 */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceActivityTest extends TestApi {
    @Test
    public void aDeviceBoundFromTheProductListShowsOnTheHomeTabWithItsModel() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("bind@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        SharedPrefs.getInstance().setNewCurHomeId(home);

        // The home tab's add button opens the product list; the first model is picked.
        ProductListActivity3 list = Robolectric.buildActivity(ProductListActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity3.class)).setup().get();
        await("products listed", () -> !list.modelList.isEmpty());
        list.onModelSelected(0);
        String productId = shadowOf(list).getNextStartedActivity().getStringExtra("Product_id");

        // The Wi-Fi screens hand the network and the product to the bind screen. The device
        // cloud's stand-in didn't issue the token "t", so its pairing fails, and the activated device
        // is handed to the screen's model as the activator's success hands it.
        BindDeviceActivity.startActivity(list, "Home", "secret", productId, IOTConfig.BindType.TYPE_AP, "t");
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        DeviceBean device = new DeviceBean();
        device.devId = "m1-0001";
        device.name = "Kitchen robot";
        device.productId = "m1tuyapid";
        device.uuid = "m1uuid0001";
        device.mac = "02:00:00:00:00:01";
        bind.viewModel.addTuyaDeviceToServer(device, productId, "Home", "secret", false);

        Intent toSuccess = await("bound", () -> shadowOf(bind).getNextStartedActivity());
        DeviceBindSuccessActivity success = Robolectric.buildActivity(DeviceBindSuccessActivity.class, toSuccess).setup().get();
        assertTrue(await("default name", () -> success.viewModel.devName.getValue()).endsWith("M1"));
        success.binding.btnNext.performClick();

        Intent toMain = await("home tab", () -> shadowOf(success).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        IndexFragment tab = (IndexFragment) main.fragments.get(main.pageTypes.indexOf(MainActivity.TYPE_HOME));
        await("device shown", () -> "Kitchen robot".equals(tab.binding.tvDeviceName.getText().toString()));
        assertEquals("M1", tab.deviceName);
    }
}
