package com.quatator.robotlife.ui.device.bind_process;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity3;
import com.quatator.robotlife.uitils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Binding a product of the list through its pairing steps (each with its picture from the API
 * stand-in): the Wi-Fi screen's commit, the power-on and pairing screens, the robot's hotspot,
 * the bind screen and bind success.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPairingTest extends TestApi {
    /** A new account with a current home in the device cloud and on the app's server. */
    public static void signedInWithAHome(String email) throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp(email);
        AtomicReference<HomeBean> made = new AtomicReference<>();
        ThingHomeSdk.getHomeManagerInstance().createHome("Flat", 0, 0, "", new ArrayList<>(), new IThingHomeResultCallback() {
            @Override
            public void onError(String code, String message) { throw new AssertionError(message); }

            @Override
            public void onSuccess(HomeBean home) { made.set(home); }
        });
        long cloudId = await("cloud home", made::get).getHomeId();
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", String.valueOf(cloudId))
                .getJSONObject("data").getString("home_id");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        SharedPrefs.getInstance().setNewCurHomeId(home);
        SharedPrefs.getInstance().setThirdCurHomeId(cloudId);
    }

    /** The product list's model (of the series) picked, and its Wi-Fi screen's commit: the next screen. */
    public static Intent commit(int series, int model) throws Exception {
        ProductListActivity3 list = Robolectric.buildActivity(ProductListActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity3.class)).setup().get();
        await("products listed", () -> !list.modelList.isEmpty());
        list.updateModelList(series);
        list.onModelSelected(model);
        DeviceConnectActivity wifi = Robolectric.buildActivity(DeviceConnectActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        wifi.binding.etWifi.setText("Home");
        wifi.binding.etWifiPsd.setText("secret");
        wifi.binding.tvTips.performClick();
        wifi.binding.btnCommit.performClick();
        return await("next screen", () -> shadowOf(wifi).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void anM1BindsThroughThePowerOnAndPairingScreens() throws Exception {
        signedInWithAHome("m1-pairing@example.com");
        bindsAfter(commit(0, 0));
    }

    /** An L1 (the first series' fourth model) and a PF1 (the third series' first) have their steps too. */
    @Test
    public void anL1AndAPF1BindThroughTheirConnectionScreens() throws Exception {
        signedInWithAHome("l1-pairing@example.com");
        bindsAfter(commit(0, 3));
        signedInWithAHome("pf1-pairing@example.com");
        bindsAfter(commit(2, 0));
    }

    /** From the commit's next screen, the power-on screen, to bind success. */
    private static void bindsAfter(Intent committed) throws Exception {
        // The next-step throttle keeps its times for the process; the host's clock starts again
        // with each test.
        TimeUtils.lastRequestTimes.clear();
        OpenPowerActivity power = open(committed, OpenPowerActivity.class);
        assertTrue(power.configEntity.getPics().get(0).endsWith("h5/img/step.png"));
        power.binding.btnNext.performClick();
        DistributionNetworkActivity pairing = open(shadowOf(power).getNextStartedActivity(), DistributionNetworkActivity.class);
        assertEquals(View.VISIBLE, pairing.findViewById(R.id.iv_pic).getVisibility());
        if (SharedPrefs.getInstance().isBluetoothConnect()) {
            // A product that pairs over Bluetooth too: the menu line names the mode the screen
            // starts in, and the menu's second item, the robot's hotspot, renames it.
            TextView mode = pairing.findViewById(R.id.tv_desc);
            assertEquals(pairing.getString(R.string.text_bluetooth_distribution_network), mode.getText().toString());
            pairing.findViewById(R.id.ll_select).performClick();
            ShadowLooper.idleMainLooper();
            ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.power_menu_listView);
            menu.performItemClick(null, 1, 1);
            assertEquals(pairing.getString(R.string.text_wifi_fast_connect), mode.getText().toString());
        }
        pairing.findViewById(R.id.btn_next).performClick();

        // The robot's hotspot screen: once it has looked for the robot nearby, the user joins the
        // hotspot in the Wi-Fi settings, comes back and goes on.
        Intent toHotspot = await("hotspot screen", () -> shadowOf(pairing).getNextStartedActivity());
        ActivityController<WifiHotConfigurationActivity> hotspot = Robolectric.buildActivity(WifiHotConfigurationActivity.class, toHotspot).setup();
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        hotspot.get().findViewById(R.id.btn_connect).performClick();
        hotspot.pause().resume();
        assertEquals(View.VISIBLE, hotspot.get().findViewById(R.id.btn_next).getVisibility());
        shadowOf(hotspot.get()).clearNextStartedActivities();
        hotspot.get().findViewById(R.id.btn_next).performClick();

        BindDeviceActivity bind = open(shadowOf(hotspot.get()).getNextStartedActivity(), BindDeviceActivity.class);
        await("bind result", () -> bind.viewModel.bindResult.getValue() != null);
        assertTrue("bind failed: " + bind.viewModel.errorCode + " " + bind.viewModel.errorMsg, bind.viewModel.bindResult.getValue());
        assertEquals(DeviceBindSuccessActivity.class.getName(),
                await("bind success", () -> shadowOf(bind).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void anM280sCommitGoesOnToItsPowerOnScreen() throws Exception {
        signedInWithAHome("m280-pairing@example.com");
        OpenPowerActivity power = open(commit(0, 2), OpenPowerActivity.class);
        assertEquals("13", power.productId);
    }
}
