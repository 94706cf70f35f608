package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.data.structure.Resp;
import com.brirolin.core.device.manage.version.DeviceFirmware;
import com.brirolin.core.device.manage.version.DeviceUpgradeStatus;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui2.settings.otaUpgrade.DeviceUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera-SDK robot's firmware page, as the robot's detail screen opens it: the robot asks the SDK
 * cloud for its firmware version and upgrade state, the page offers the new version, and the
 * upgrade button sends the upgrade once the battery allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest extends TestApi {
    /** The upgrade that the SDK cloud keeps for a device, as the SDK asks for it; null: none. */
    private static DeviceUpgradeStatus upgradeOf(String deviceId) throws InterruptedException {
        List<Resp<DeviceUpgradeStatus>> got = new ArrayList<>();
        DeviceFirmware.queryStatus(deviceId, got::add);
        return await("upgrade status", () -> got.isEmpty() ? null : got.get(0)).getData();
    }

    @Test
    public void theNewVersionIsOfferedAndUpgradedWhenTheBatteryAllows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSdkCloud.start().firmware("cam-9", "1.0.2", "1.0.3", "fixes");
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        HomeDeviceInfoBean bean = new HomeDeviceInfoBean();
        bean.setThird_dev_id("cam-9");
        BriroLinDevice device = new BriroLinDevice(bean);
        device.init(true);
        await("firmware state", () -> device.getFirmwareVersionBean().getValue());

        AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceUpgradeActivity.startActivity(detail, device);
        ActivityController<DeviceUpgradeActivity> controller =
                Robolectric.buildActivity(DeviceUpgradeActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        DeviceUpgradeActivity page = controller.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_has_upgrade).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_upgrade).getVisibility());
        assertEquals("Format hardware upgrades version 1.0.3",
                ((TextView) page.findViewById(R.id.tv_version_code)).getText().toString());
        assertEquals("Device cur version 1.0.2",
                ((TextView) page.findViewById(R.id.tv_upgrade_cur_version)).getText().toString());

        // Off the charger at 30 % the page refuses; at 80 % it sends the upgrade and shows progress.
        device.getResidualElectricity().setValue(30);
        page.findViewById(R.id.btn_upgrage).performClick();
        assertEquals("Device upgrade tomast", ShadowToast.getTextOfLatestToast());
        assertEquals(null, upgradeOf("cam-9"));
        device.getResidualElectricity().setValue(80);
        page.findViewById(R.id.btn_upgrage).performClick();
        await("progress shown", () -> "0%".equals(((TextView) page.findViewById(R.id.tv_progress)).getText().toString()));
        assertEquals(View.GONE, page.findViewById(R.id.cl_upgrade_tips).getVisibility());
        assertEquals("1.0.3", upgradeOf("cam-9").getCurrentVersion());
        controller.destroy();
        device.release();
    }
}
