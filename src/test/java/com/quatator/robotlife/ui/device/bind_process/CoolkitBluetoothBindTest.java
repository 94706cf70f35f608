package com.quatator.robotlife.ui.device.bind_process;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.ui.device.detail.DeviceDetailActivity;
import com.quatator.robotlife.ui.device.product_list.BlueToothSearchFragment;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity2;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity3;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.uitils.BleScanUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * An L1 (a CoolKit robot) paired over Bluetooth as a new user does: the home tab's add button, the
 * L1's Wi-Fi step (first committed with no password, which the screen asks about), its power-on
 * and pairing steps, the Bluetooth search that finds the robot and asks the platform for its
 * model, the Wi-Fi handover over the robot's link, bind success, and the home tab, where the robot
 * shows online through the platform's socket.
 */
@RunWith(RobolectricTestRunner.class)
public class CoolkitBluetoothBindTest extends TestApi {
    @BeforeClass
    public static void pointAtCoolkit() throws Exception {
        TestApi.startCoolkit();
    }

    @Test
    public void anL1PairsOverBluetoothFromTheHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProductPairingTest.signedInWithAHome("l1-bluetooth@example.com");
        // The phone's Bluetooth and location are on and the app may scan.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The app's Bluetooth helper keeps the adapter of the first test that loaded it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BleScanUtils.bluetoothAdapter).setEnabled(true);
        // No device of an earlier test is in range here.
        if (BleScanUtils.leScanner != null) {
            ReflectionHelpers.<Set<?>>getField(shadowOf(BleScanUtils.leScanner), "scanResults").clear();
        }
        CoolkitBleRobot robot = new CoolkitBleRobot(coolkit.make("1000b1c2d3", "L1", 7), "02:00:00:00:00:01", "Home", "secret");
        try {
            pairAndOpen(robot);
        } finally {
            // The app lets go of the robot and the phone's Bluetooth goes off again, so that no
            // later test's scan meets it.
            BleScanUtils.resetData();
            shadowOf(BleScanUtils.bluetoothAdapter).setEnabled(false);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        }
    }

    /**
     * A new process (a sandbox of its own, as in StartTest) whose Bluetooth helper loads while the
     * phone's Bluetooth is off: once the user turns it on, the search scans and the L1 pairs.
     */
    @Test
    @Config(instrumentedPackages = "com.quatator.server")
    public void anL1PairsWhenBluetoothWasOffAsTheAppStarted() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBleScanAlwaysAvailable(false);
        assertNull(BleScanUtils.leScanner);
        anL1PairsOverBluetoothFromTheHomeTab();
    }

    /** The bind's digest is the whole SHA-256 in 64 hex digits, also when it begins with a zero. */
    @Test
    public void theBindsDigestKeepsItsLeadingZero() {
        assertEquals("0cf035018584ce8ceff4a05dfafb67a1e73c5b5eb0283e1643338cf6957f1e0e", BleScanUtils.sha256Hex("1000b1c2d3mutual7"));
    }

    private static void pairAndOpen(CoolkitBleRobot robot) throws Exception {
        IndexFragment tab = TestApi.homeTab(SharedPrefs.getInstance().getAccessToken(), SharedPrefs.getInstance().getCurHomeId());
        // A pull on the list asks for the platform's keys and host.
        tab.binding.mRefreshLayout.autoRefresh();
        await("platform keys", () -> !SharedPrefs.getInstance().getCoolkitHost().isEmpty() && tab.currentHome != null);
        tab.binding.btnAddDevice.performClick();

        ActivityController<ProductListActivity3> listScreen = Robolectric.buildActivity(ProductListActivity3.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup();
        ProductListActivity3 list = listScreen.get();
        await("products listed", () -> !list.modelList.isEmpty());
        // The L1: the first series' fourth model.
        list.updateModelList(0);
        list.onModelSelected(3);
        listScreen.pause().stop();

        // The Wi-Fi step: committed with no password, the screen asks first; the user goes back
        // and gives it.
        DeviceConnectActivity wifi = Robolectric.buildActivity(DeviceConnectActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        wifi.binding.etWifi.setText("Home");
        wifi.binding.etWifiPsd.setText("");
        wifi.binding.tvTips.performClick();
        wifi.binding.btnCommit.performClick();
        await("no password asked", () -> wifi.viewModel.passwordDialog != null && wifi.viewModel.passwordDialog.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertNull(shadowOf(wifi).getNextStartedActivity());
        wifi.binding.etWifiPsd.setText("secret");
        // The user takes a moment to type it (the button turns away a tap within a second).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        wifi.binding.btnCommit.performClick();

        OpenPowerActivity power = Robolectric.buildActivity(OpenPowerActivity.class, await("power-on step", () -> shadowOf(wifi).getNextStartedActivity())).setup().get();
        power.binding.btnNext.performClick();
        DistributionNetworkActivity pairing = Robolectric.buildActivity(DistributionNetworkActivity.class, shadowOf(power).getNextStartedActivity()).setup().get();
        // The pairing step's Next, with its first way, Bluetooth: the Bluetooth search.
        pairing.findViewById(R.id.btn_next).performClick();
        Intent toSearch = await("Bluetooth search", () -> shadowOf(pairing).getNextStartedActivity());
        assertEquals(ProductListActivity2.class.getName(), toSearch.getComponent().getClassName());
        ProductListActivity2 search = Robolectric.buildActivity(ProductListActivity2.class, toSearch).setup().get();
        await("scanning", () -> !shadowOf(BleScanUtils.leScanner).getScanCallbacks().isEmpty());
        // The robot, switched on as the power-on step asked, comes in range: the running scan meets it.
        robot.switchOn();

        // The robot found, its model named by the platform and the app's server: its row in the
        // found devices' dialog.
        BlueToothSearchFragment found = (BlueToothSearchFragment) search.fragments.get(0);
        int row = await("robot listed", () -> found.productList.stream()
                .filter(model -> "CK-BLE1000b1c2d3".equals(model.getProductId())).findFirst().map(found.productList::indexOf).orElse(null));
        assertEquals("L1", found.productList.get(row).getName_for_show());
        // The user picks the robot's row.
        RecyclerView rows = found.recyclerView;
        rows.scrollToPosition(row);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 400);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertEquals(row, found.selectedIndex);
        found.productDialog.findViewById(R.id.btn_confirm).performClick();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, await("bind screen",
                () -> shadowOf(search).getNextStartedActivity())).setup().get();
        Intent toSuccess = await("bound", () -> shadowOf(bind).getNextStartedActivity());
        assertEquals(DeviceBindSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        assertEquals("https://cn-dispd.coolkit.cn:443/dispatch/device", robot.dispatch);

        JSONObject added = post("api/v7/device/list", "access_token", SharedPrefs.getInstance().getAccessToken(),
                "home_id", SharedPrefs.getInstance().getCurHomeId()).getJSONArray("data").getJSONObject(0);
        assertEquals("1000b1c2d3", added.getString("third_dev_id"));
        assertEquals("L1", added.getString("device_model_name"));
        assertEquals("Home", added.getString("network_ap_name"));

        // Bind success named, then the home tab: the robot online through the platform's socket.
        DeviceBindSuccessActivity success = Robolectric.buildActivity(DeviceBindSuccessActivity.class, toSuccess).setup().get();
        success.viewModel.devName.setValue("Hall L1");
        success.binding.btnNext.performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                await("home tab", () -> shadowOf(success).getNextStartedActivity())).setup().get();
        IndexFragment home = (IndexFragment) main.fragments.get(main.pageTypes.indexOf(MainActivity.TYPE_HOME));
        await("robot shown", () -> "Hall L1".equals(home.binding.tvDeviceName.getText().toString()));
        home.binding.mRefreshLayout.autoRefresh();
        await("robot online", () -> home.deviceOnline);
        home.binding.clDeviceContainer.performClick();
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        await("controls online", () -> detail.binding.rhView.deviceOnline);
    }
}
