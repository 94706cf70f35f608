package com.quatator.robotlife.ui.index;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity3;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every kind of device that the home tab routes can be bound from the product list, and a home
 * holding several shows them all on the home tab: the first as the current device, the others in
 * the list under it, each with the product's fields that the tab and the detail screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceKindsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        TestApi.stop();
    }

    /** Picks the model from the product list and binds a device of it as the bind screen does. */
    private static void bind(String model, String devId, String productId, String name) throws Exception {
        ProductListActivity3 list = Robolectric.buildActivity(ProductListActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity3.class)).setup().get();
        await("products listed", () -> !list.seriesList.isEmpty());
        int picked = -1;
        for (int series = 0; series < list.seriesList.size() && picked < 0; series++) {
            list.updateModelList(series);
            for (int i = 0; i < list.modelList.size(); i++) {
                if (model.equals(list.modelList.get(i).getName_for_show())) {
                    picked = i;
                }
            }
        }
        list.onModelSelected(picked);
        String modelId = shadowOf(list).getNextStartedActivity().getStringExtra("Product_id");

        BindDeviceActivity.startActivity(list, "Home", "secret", modelId, IOTConfig.BindType.TYPE_AP, "t");
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        DeviceBean device = new DeviceBean();
        device.devId = devId;
        device.name = name;
        device.productId = productId;
        device.uuid = devId + "-uuid";
        device.mac = "02:00:00:00:00:0" + devId.length();
        bind.viewModel.addTuyaDeviceToServer(device, modelId, "Home", "secret", false);
        await(model + " bound", () -> shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void eachKindOfDeviceIsBoundAndAHomeWithThemShowsThemAll() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("kinds@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        SharedPrefs.getInstance().setNewCurHomeId(home);

        bind("M1", "m1-0101", "m1tuyapid", "Hall robot");
        bind("A8", "a8-0001", "a8tuyapid", "Study robot");
        bind("T1", "t1-0001", "t1tuyapid", "Kitchen mop");
        bind("PF1", "pf1-0001", "pf1tuyapid", "Cat fountain");
        bind("AP1", "ap1-0001", "ap1tuyapid", "Bedroom purifier");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        IndexFragment tab = (IndexFragment) main.fragments.get(main.pageTypes.indexOf(MainActivity.TYPE_HOME));
        await("devices shown", () -> tab.deviceGroups.size() == 2);
        assertEquals(View.VISIBLE, tab.binding.clOtherDevice.getVisibility());
        assertEquals("Hall robot", tab.binding.tvDeviceName.getText().toString());

        // The others, in pages of three, each as the home tab routes it.
        List<HomeDeviceInfoBean> others = new ArrayList<>();
        tab.deviceGroups.forEach(others::addAll);
        assertEquals(4, others.size());
        for (HomeDeviceInfoBean device : others) {
            assertTrue(device.getName(), device.getDevice_model_work_status_configs().getStopped().startsWith(TestApi.server.url()));
            assertTrue(device.getName(), device.getPid_func_configs() != null);
        }
        assertEquals(3, others.get(0).getHardware_sdk_source());
        assertTrue(others.get(1).isMopFloor());
        assertTrue(others.get(2).isPetWater());
        assertEquals(4, others.get(3).getPudType());
    }
}
