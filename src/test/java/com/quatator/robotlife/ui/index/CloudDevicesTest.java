package com.quatator.robotlife.ui.index;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.R;
import com.quatator.robotlife.airpurifier.AirPurifierInfoActivity;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind_process.CloudBindingTest;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.ui.device.detail.DeviceM1DetailActivity;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Commands to devices of the device cloud, from their screens opened on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class CloudDevicesTest extends TestApi {
    @Test
    public void aBoundRobotOpensOnlineAndTakesACommand() throws Exception {
        // As the splash screen does once the terms are accepted: the device SDKs start.
        MyApplication.getInstances().initApp();
        DeviceBindSuccessActivity success = Robolectric.buildActivity(DeviceBindSuccessActivity.class,
                CloudBindingTest.bindFromTheWifiScreen("robot@example.com")).setup().get();
        // A paired device tells no product here, so the bind-success screen has no default name: the user gives one.
        String name = "Hall robot";
        success.viewModel.devName.setValue(name);
        success.binding.btnNext.performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                await("home tab", () -> shadowOf(success).getNextStartedActivity())).setup().get();
        IndexFragment tab = (IndexFragment) main.fragments.get(main.pageTypes.indexOf(MainActivity.TYPE_HOME));
        await("robot shown online", () -> name.equals(tab.binding.tvDeviceName.getText().toString()) && tab.deviceOnline);
        tab.binding.clDeviceContainer.performClick();
        DeviceM1DetailActivity detail = Robolectric.buildActivity(DeviceM1DetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // The handle's "find the robot" sends its data point, which the cloud keeps.
        RecyclerView handles = detail.binding.rhView.binding.rvHandle;
        handles.measure(0, 0);
        handles.layout(0, 0, 1080, 1920);
        handles.findViewHolderForAdapterPosition(3).itemView.performClick();
        await("found", () -> detail.getString(R.string.text_toast_find_device_tips).equals(ShadowToast.getTextOfLatestToast()));
        DeviceBean robot = ThingHomeSdk.getDataInstance().getHomeBean(SharedPrefs.getInstance().getThirdCurHomeId()).getDeviceList().get(0);
        assertEquals(Boolean.TRUE, robot.getDps().get(IOTConfig.GYROSCOPE_DP.SEEK));
    }

    /** The screen of an online purifier (the device cloud's id given), opened on a new account's home tab. */
    public static AirPurifierInfoActivity purifierScreen(String email, String purifier) throws Exception {
        IndexFragment tab = DeviceKindsTest.homeTab(email, purifier, "ap1tuyapid", "m1tuyapid");
        tab.binding.clDeviceContainer.performClick();
        return Robolectric.buildActivity(AirPurifierInfoActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anAirPurifierSwitchesOnFromItsScreen() throws Exception {
        String purifier = DeviceKindsTest.paired();
        AirPurifierInfoActivity info = purifierScreen("purifier@example.com", purifier);
        // Online, it shows its name in place of the offline word, and its power button reaches the cloud.
        await("online", () -> "First".equals(info.binding.tvDeviceStatus.getText().toString()));
        info.binding.btnPower.performClick();
        await("switched on", () -> ThingHomeSdk.getDataInstance().getDeviceBean(purifier).getDps().containsValue(true));
    }
}
