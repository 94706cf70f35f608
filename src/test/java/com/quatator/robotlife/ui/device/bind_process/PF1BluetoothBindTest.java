package com.quatator.robotlife.ui.device.bind_process;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui.device.product_list.BlueToothSearchFragment;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity2;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity3;
import com.quatator.robotlife.uitils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * A PF1 fountain bound over Bluetooth: the Wi-Fi screen asks about an empty password, the search
 * page lists the two fountains that the phone's scanner finds (each advertising its product id),
 * the one chosen is paired in the device cloud and the home tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PF1BluetoothBindTest extends TestApi {
    /** What a fountain advertises: its name and, as service data, its product id. */
    private static ScanResult fountain(BluetoothAdapter adapter, String address, String name) {
        byte[] label = name.getBytes(StandardCharsets.UTF_8);
        byte[] product = "pf1tuyapid".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(label.length + 1);
        ad.write(0x09);
        ad.writeBytes(label);
        ad.write(product.length + 3);
        ad.write(0x16);
        ad.write(0xF0);
        ad.write(0xFF);
        ad.writeBytes(product);
        return new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(ad.toByteArray()), -50, 0);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = await(type.getSimpleName(), () -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theChosenOfTwoFoundFountainsIsBoundAndAddedToTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProductPairingTest.signedInWithAHome("pf1-bluetooth@example.com");
        TimeUtils.lastRequestTimes.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        ActivityController<ProductListActivity3> products = Robolectric.buildActivity(ProductListActivity3.class,
                new Intent(app, ProductListActivity3.class)).setup();
        ProductListActivity3 list = products.get();
        await("products listed", () -> !list.modelList.isEmpty());
        list.updateModelList(2);
        list.onModelSelected(0);
        DeviceConnectActivity wifi = next(list, DeviceConnectActivity.class);
        products.pause().stop();   // covered by the next screen, the list stops its own scan
        wifi.binding.etWifi.setText("Home");
        wifi.binding.tvTips.performClick();
        // With no password the screen asks first; going back to the form leaves it open.
        wifi.binding.btnCommit.performClick();
        await("empty password asked about", () -> wifi.viewModel.passwordDialog != null && wifi.viewModel.passwordDialog.isShowing());
        wifi.viewModel.passwordDialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(null, shadowOf(wifi).getNextStartedActivity());
        wifi.binding.etWifiPsd.setText("secret");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // the time it takes to type it
        wifi.binding.btnCommit.performClick();

        OpenPowerActivity power = next(wifi, OpenPowerActivity.class);
        power.binding.btnNext.performClick();
        DistributionNetworkActivity pairing = next(power, DistributionNetworkActivity.class);
        // A fountain is on nearby: the search page's scan finds it.
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(fountain(adapter, "A4:C1:38:00:00:01", "PF1 kitchen"));
        pairing.findViewById(R.id.btn_next).performClick();
        ProductListActivity2 search = next(pairing, ProductListActivity2.class);
        BlueToothSearchFragment fragment = (BlueToothSearchFragment) search.fragments.get(0);

        await("first listed", () -> fragment.productList.size() == 1);
        // A second fountain comes into range while the scan runs.
        for (ScanCallback scan : scanner.getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, fountain(adapter, "A4:C1:38:00:00:02", "PF1 hall"));
        }
        await("both listed", () -> fragment.productList.size() == 2);
        RecyclerView found = fragment.recyclerView;
        found.scrollToPosition(1);
        found.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1000, 400);
        assertEquals("PF1 hall", fragment.productList.get(1).getName_for_show());
        found.findViewHolderForAdapterPosition(1).itemView.performClick();
        fragment.productDialog.findViewById(R.id.btn_confirm).performClick();

        BindDeviceActivity bind = next(search, BindDeviceActivity.class);
        await("bind result", () -> bind.viewModel.bindResult.getValue() != null);
        assertTrue("bind failed: " + bind.viewModel.errorMsg, bind.viewModel.bindResult.getValue());
        next(bind, DeviceBindSuccessActivity.class);

        // The home tab shows the hall fountain as a PF1.
        IndexFragment tab = homeTab(SharedPrefs.getInstance().getAccessToken(), SharedPrefs.getInstance().getCurHomeId());
        await("fountain shown", () -> tab.currentDevice != null);
        assertEquals("PF1", tab.currentDevice.getDevice_model_name());
        assertEquals("A4:C1:38:00:00:02", tab.currentDevice.getMac());
    }
}
