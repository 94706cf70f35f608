package com.quatator.robotlife.ui2.detail;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDetailAdInfoBean;
import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui.index.IndexFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The gift ad on a robot's detail screen: a tap on its picture opens its page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailAdControllerTest extends TestApi {
    @Test
    public void theAdsPictureOpensItsPageForThisRobotAndAccount() throws Exception {
        IndexFragment tab = IndexFragmentTest.homeTabWith("ad@example.com", "Hall robot", "third_dev_id", "M280-8",
                "third_product_id_tuya", "m280key");
        await("robot online", () -> tab.deviceOnline);
        tab.binding.clDeviceContainer.performClick();
        DeviceBriroLinDetailActivity detail = Robolectric.buildActivity(DeviceBriroLinDetailActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();

        // The server's ad for the screen: a gift of the points mall, on a page of the shop.
        DeviceDetailAdInfoBean.DataEntity ad = new DeviceDetailAdInfoBean.DataEntity();
        ad.setId("41");
        ad.setPic("h5/img/ad.png");
        ad.setRedirect_type("2");
        ad.setRedirect_url("https://shop.example/gift");
        ad.setPoints_goods_id("7");
        detail.adController.showOrQueueAd(ad);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // Screens that the detail screen opened on its own, before the ad.
        }

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shown.findViewById(R.id.iv_device_detail_ad_content).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(AndroidH5Activity.class.getName(), page.getComponent().getClassName());
        // The page learns the gift, the ad, the robot and the account that it is for.
        String url = page.getStringExtra(AndroidH5Activity.EXTRA_URL);
        assertTrue(url, url.startsWith("https://shop.example/gift?id=7&activeId=41&deviceId=" + detail.getSweeperDeviceId()
                + "&access_token=" + SharedPrefs.getInstance().getAccessToken() + "&"));
    }
}
