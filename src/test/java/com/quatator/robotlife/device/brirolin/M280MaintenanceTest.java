package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.device.brirolin.M280Home.next;
import static com.quatator.robotlife.ui.TestApi.await;

import android.view.View;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.setting.device_consumables.ConsumablesComponentActivity;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An M280's maintenance, on an app that knows none of its parts yet: its detail screen fetches
 * them, so that its settings show the Maintenance row, which lists the product's parts.
 */
@RunWith(RobolectricTestRunner.class)
public class M280MaintenanceTest extends TestApi {
    @Test
    public void theDetailFetchesThePartsThatTheSettingsMaintenanceRowLists() throws Exception {
        TuyaDeviceHandleUtils.getInstance().consumablesData.setValue(null);
        DeviceBriroLinDetailActivity detail = M280Home.detail(M280Home.homeTab("m280-upkeep@example.com", "M280-upkeep"));
        await("parts fetched", () -> TuyaDeviceHandleUtils.getInstance().consumablesData.getValue());
        detail.binding.title.findViewById(R.id.iv_right_btn).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        await("maintenance row", () -> settings.binding.lvConsumablesComponent.getVisibility() == View.VISIBLE);
        settings.binding.lvConsumablesComponent.performClick();
        ConsumablesComponentActivity parts = next(settings, ConsumablesComponentActivity.class);
        await("parts listed", () -> parts.getConsumablesList().size() == 3 && parts.getAccessoriesList().size() == 1);
    }
}
