package com.quatator.robotlife.ui.index;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.home.sdk.KeptCloud;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.airpurifier.AirPurifierInfoActivity;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.detail.DeviceDetailActivity;
import com.quatator.robotlife.ui.device.detail.DeviceM1DetailActivity;
import com.quatator.robotlife.ui.device.detail.DeviceN3DetailActivity;
import com.quatator.robotlife.ui.device.detail.mop_floor.DeviceMopFloorDetailActivity;
import com.quatator.robotlife.ui.device.detail.pet_water.DevicePetWaterDetailActivity;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.detail.DeviceM3DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each kind of device that the home tab routes opens its screen from the home tab of a home
 * holding two devices: the kind as the current device, the next kind in the list under it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceKindsTest extends TestApi {
    /** Model, product id (the device cloud's or the platform's), in the device cloud, its screen. */
    private static final Object[][] KINDS = {
            {"M1", "m1tuyapid", true, DeviceM1DetailActivity.class},
            {"M3", "m3tuyapid", true, DeviceM3DetailActivity.class},
            {"T1", "t1tuyapid", true, DeviceMopFloorDetailActivity.class},
            {"N3", "n3tuyapid", true, DeviceN3DetailActivity.class},
            {"A8", "a8tuyapid", true, DeviceRobotActivity.class},
            {"M280", "m280key", false, DeviceBriroLinDetailActivity.class},
            {"L1", "L1", false, DeviceDetailActivity.class},
            {"PF1", "pf1tuyapid", true, DevicePetWaterDetailActivity.class},
            {"AP1", "ap1tuyapid", true, AirPurifierInfoActivity.class},
    };
    private static long cloudHome;

    @BeforeClass
    public static void pointAtCoolkit() throws Exception {
        TestApi.startCoolkit();
    }

    /** The device cloud's home that holds the paired devices, made on first use. */
    private static long cloudHome() throws Exception {
        if (cloudHome == 0) {
            AtomicReference<HomeBean> made = new AtomicReference<>();
            ThingHomeSdk.getHomeManagerInstance().createHome("Flat", 0, 0, "", new ArrayList<>(), new IThingHomeResultCallback() {
                @Override
                public void onError(String code, String message) { throw new AssertionError(message); }

                @Override
                public void onSuccess(HomeBean home) { made.set(home); }
            });
            cloudHome = await("cloud home", made::get).getHomeId();
        }
        return cloudHome;
    }

    /** A device that the device cloud's pairing made in its home, online: its id. */
    public static String paired() throws Exception {
        return KeptCloud.INSTANCE.activate(KeptCloud.INSTANCE.activatorToken(cloudHome()), null, null).devId;
    }

    /**
     * A new account whose home holds the device ("First", bound to the product, with the fields
     * given) and a second one (of the other product), and the home tab once it shows the first, online.
     */
    public static IndexFragment homeTab(String email, String devId, String productId, String otherProductId,
                                        String... fields) throws Exception {
        // Answers still on their way to an earlier test's screens land before this account's home is set.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp(email);
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", String.valueOf(cloudHome()))
                .getJSONObject("data").getString("home_id");
        List<String> first = new ArrayList<>(Arrays.asList("access_token", token, "home_id", home, "name", "First",
                "third_dev_id", devId, "third_product_id_tuya", productId));
        first.addAll(Arrays.asList(fields));
        post("api/v7/device/add", first.toArray(new String[0]));
        post("api/v7/device/add", "access_token", token, "home_id", home, "name", "Second", "third_dev_id", devId + "-2",
                "third_product_id_tuya", otherProductId);
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        SharedPrefs.getInstance().setNewCurHomeId(home);
        SharedPrefs.getInstance().setThirdCurHomeId(cloudHome());
        // As the splash screen does once the terms are accepted, for this signed-in account: the
        // device SDKs start (and the CoolKit chain with this account's keys).
        MyApplication.getInstances().initApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        IndexFragment tab = (IndexFragment) main.fragments.get(main.pageTypes.indexOf(MainActivity.TYPE_HOME));
        await("devices shown", () -> "First".equals(tab.binding.tvDeviceName.getText().toString()) && tab.deviceGroups.size() == 1);
        if (tab.currentDevice.getHardware_sdk_source() == 4) {
            // A pull on the list asks for the CoolKit platform's keys; its socket then tells the robot's state.
            tab.binding.mRefreshLayout.autoRefresh();
        }
        await(productId + " online", () -> tab.deviceOnline);
        return tab;
    }

    @Test
    public void eachKindOpensItsScreenFromTheHomeTab() throws Exception {
        // A robot page that an earlier test left open still controls its robot; the A8's opens once it lets go.
        DeviceControlApi.getInstance().disconnect();
        for (int i = 0; i < KINDS.length; i++) {
            String model = (String) KINDS[i][0];
            Class<?> screen = (Class<?>) KINDS[i][3];
            String devId = (Boolean) KINDS[i][2] ? paired() : model.toLowerCase() + "-kinds";
            IndexFragment tab = homeTab(model.toLowerCase() + "-kinds@example.com", devId, (String) KINDS[i][1],
                    (String) KINDS[(i + 1) % KINDS.length][1]);
            tab.binding.clDeviceContainer.performClick();
            Intent intent = shadowOf(tab.requireActivity()).getNextStartedActivity();
            assertEquals(model, screen.getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity opened = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
            assertFalse(model, opened.isFinishing());
        }
    }
}
