package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.brirolin.TestSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.bind_process.DeviceConnectActivity;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity3;
import com.quatator.robotlife.uitils.BleScanUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * An M280 in range, as the phone's Bluetooth scan reports it, bound from the product list: the
 * app's scan callback, the model lookup by its Bluetooth name, the row in the found-devices
 * dialog, the Wi-Fi screen and the bind screen, to bind success.
 */
@RunWith(RobolectricTestRunner.class)
public class M280ScanBindTest extends TestApi {
    @Test
    public void anM280FoundByAScanIsBoundFromTheProductList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("m280-scan@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        SharedPrefs.getInstance().setNewCurHomeId(home);
        // The phone's Bluetooth is on and the app may scan.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BleScanUtils.bluetoothAdapter).setEnabled(true);

        ActivityController<ProductListActivity3> listScreen = Robolectric.buildActivity(ProductListActivity3.class,
                new Intent(app, ProductListActivity3.class)).setup();
        ProductListActivity3 list = listScreen.get();
        try {
            scanAndBind(list, token, home);
        } finally {
            // The list stops scanning and the phone's Bluetooth goes off again, so that no later
            // test's scan meets this robot.
            listScreen.pause();
            shadowOf(BleScanUtils.bluetoothAdapter).setEnabled(false);
            BleScanUtils.bluetoothDevice.setValue(null);
            BleScanUtils.clearScanDeviceCache();
            BleScanUtils.deviceInfoBriroLinBean = null;
        }
    }

    private static void scanAndBind(ProductListActivity3 list, String token, String home) throws Exception {
        await("products listed", () -> !list.modelList.isEmpty());
        await("scanning", () -> !shadowOf(BleScanUtils.leScanner).getScanCallbacks().isEmpty());

        // The robot in range, as the phone's Bluetooth stack reports it to the app's next scan.
        BluetoothDevice robot = BleScanUtils.bluetoothAdapter.getRemoteDevice("02:00:00:00:02:80");
        shadowOf(robot).setName("TG-BLE_M280_hall-280");
        shadowOf(BleScanUtils.leScanner).addScanResult(new ScanResult(robot, null, -50, 0));

        await("robot listed", () -> !list.bleDeviceList.isEmpty());
        assertEquals("M280", list.bleDeviceList.get(0).getName_for_show());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        DeviceConnectActivity wifi = Robolectric.buildActivity(DeviceConnectActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        wifi.binding.etWifi.setText("Home");
        wifi.binding.etWifiPsd.setText("secret");
        wifi.binding.tvTips.performClick();
        wifi.binding.btnCommit.performClick();

        Intent toBind = await("bind screen", () -> shadowOf(wifi).getNextStartedActivity());
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, toBind).setup().get();
        Intent toSuccess = await("bound", () -> shadowOf(bind).getNextStartedActivity());
        assertEquals(DeviceBindSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        assertEquals("hall-280", toSuccess.getStringExtra("dev_id"));

        JSONObject added = post("api/v7/device/list", "access_token", token, "home_id", home).getJSONArray("data").getJSONObject(0);
        assertEquals("hall-280", added.getString("third_dev_id"));
        assertEquals("M280", added.getString("device_model_name"));
        assertEquals("Home", added.getString("network_ap_name"));
    }
}
