package com.quatator.robotlife.ui.device;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.brirolin.server.SdkCloud;
import com.quatator.robotlife.Finger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.airpurifier.AirPurifierInfoActivity;
import com.quatator.robotlife.airpurifier.AirPurifierSettingActivity;
import com.quatator.robotlife.bean.AiInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.bind_process.DistributionNetworkActivity;
import com.quatator.robotlife.ui.device.bind_process.OpenPowerActivity;
import com.quatator.robotlife.ui.device.bind_process.ProductPairingTest;
import com.quatator.robotlife.ui.device.bind_process.WifiHotConfigurationActivity;
import com.quatator.robotlife.ui.device.detail.pet_water.DevicePetWaterDetailActivity;
import com.quatator.robotlife.ui.device.setting.pet_water.DevicePetWaterSettingActivity;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui.notify.FaultInfoActivity;
import com.quatator.robotlife.ui.notify.M280FaultInfoTest;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.widget.GuideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

/**
 * Entries that a finger reaches on a phone of 411 x 891 dp, touched at their middle through the
 * window's root: the pairing steps' hotspot button, the PF1's and the AP1's
 * settings buttons, the home tab's AI button, and a device's fault list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EntryTouchTest extends TestApi {
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = await(type.getSimpleName(), () -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A new account with a home, the product list's model picked and its Wi-Fi and power-on steps: the pairing step. */
    private static DistributionNetworkActivity pairingStep(String email, int series, int model) throws Exception {
        ProductPairingTest.signedInWithAHome(email);
        TimeUtils.lastRequestTimes.clear();
        OpenPowerActivity power = Robolectric.buildActivity(OpenPowerActivity.class, ProductPairingTest.commit(series, model)).setup().get();
        power.binding.btnNext.performClick();
        return next(power, DistributionNetworkActivity.class);
    }

    @Test
    public void theHotspotStepsConnectOpensThePhonesWifiSettings() throws Exception {
        // An M1 pairs through the robot's hotspot: its Connect opens the phone's Wi-Fi settings.
        DistributionNetworkActivity pairing = pairingStep("m1-touch@example.com", 0, 0);
        pairing.findViewById(R.id.btn_next).performClick();
        ActivityController<WifiHotConfigurationActivity> hotspot = Robolectric.buildActivity(WifiHotConfigurationActivity.class,
                await("hotspot step", () -> shadowOf(pairing).getNextStartedActivity())).setup();
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        Finger.tap(hotspot.get().findViewById(R.id.btn_connect));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(hotspot.get()).getNextStartedActivity().getAction());
        // The phone's Wi-Fi settings cover the step, which stops its search for the robot nearby.
        hotspot.pause().stop();
    }

    @Test
    public void theFountainsAndThePurifiersSettingsButtonsAndTheAiButtonAreTouched() throws Exception {
        IndexFragment fountainTab = DeviceKindsTest.homeTab("pf1-entry@example.com", DeviceKindsTest.paired(), "pf1tuyapid", "ap1tuyapid");
        fountainTab.binding.clDeviceContainer.performClick();
        DevicePetWaterDetailActivity fountain = next(fountainTab.requireActivity(), DevicePetWaterDetailActivity.class);
        Finger.tap(fountain.mBinding.titleview.findViewById(R.id.iv_right_btn));
        assertEquals(DevicePetWaterSettingActivity.class.getName(), shadowOf(fountain).getNextStartedActivity().getComponent().getClassName());

        IndexFragment tab = DeviceKindsTest.homeTab("ap1-entry@example.com", DeviceKindsTest.paired(), "ap1tuyapid", "pf1tuyapid");
        // The AI assistant is switched on for this account, on a phone whose WebView opens its chat.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.43";
        ShadowWebView.setCurrentWebViewPackage(webView);
        AiInfoBean.AiInfo ai = new AiInfoBean.AiInfo();
        ai.setAiSwitch(1);
        ai.setChatUrl(TestApi.server.url() + "chat");
        tab.viewModel.aiInfoLiveData.setValue(ai);
        await("AI button drawn", () -> tab.binding.ivLefantAi.getDrawable() != null && tab.binding.ivLefantAi.getHeight() > 0);
        // The first start's guide lies over the home tab: the user taps through its steps.
        android.view.ViewGroup window = (android.view.ViewGroup) tab.binding.ivLefantAi.getRootView();
        for (int i = 0; i < 10 && window.getChildAt(window.getChildCount() - 1) instanceof GuideView; i++) {
            Finger.tap(window.getChildAt(window.getChildCount() - 1));
        }
        Finger.tap(tab.binding.ivLefantAi);
        assertTrue("AI chat opened", tab.webViewDialog != null && tab.webViewDialog.isShowing());
        tab.webViewDialog.dismiss();

        tab.binding.clDeviceContainer.performClick();
        AirPurifierInfoActivity purifier = next(tab.requireActivity(), AirPurifierInfoActivity.class);
        Finger.tap(purifier.binding.title.findViewById(R.id.iv_right_btn));
        assertEquals(AirPurifierSettingActivity.class.getName(), shadowOf(purifier).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRobotsFaultListShowsItsNamedRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCloud cloud = TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        cloud.addEvent("M280-touch", "x:dev_alarm", System.currentTimeMillis() / 1000 - 60, "{\"alarm\":4}", null);
        FaultInfoActivity info = M280FaultInfoTest.openedFromTheMessageTab("m280-touch@example.com", "M280-touch");
        RecyclerView rows = info.findViewById(R.id.rv_list);
        View row = await("fault shown", () -> {
            ShadowLooper.idleMainLooper();
            return rows.getChildCount() == 1 ? rows.getChildAt(0) : null;
        });
        TextView named = row.findViewById(R.id.tv_fault_desc);
        assertTrue(named.isShown());
        assertTrue(named.getHeight() > 0);
        assertEquals("Side brush tangled", named.getText().toString());
    }
}
