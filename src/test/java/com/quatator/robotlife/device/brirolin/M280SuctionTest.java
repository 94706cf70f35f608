package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.device.brirolin.M280Home.awaitValue;
import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brirolin.core.device.facade.DeviceFacade;
import com.quatator.robotlife.Finger;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.dialog.BriroLinCleaningSettingsDialog;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An M280's suction (data point 14, its product's four named levels), picked on the detail
 * screen's cleaning settings: the level reaches the robot, and the level that the robot reports
 * back is the one that the settings show when they open again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class M280SuctionTest extends TestApi {
    private static final String ROBOT = "M280-suction";

    @Test
    public void aPickedLevelReachesTheRobotAndIsShownWhenTheSettingsOpenAgain() throws Exception {
        DeviceBriroLinDetailActivity detail = M280Home.detail(M280Home.homeTab("m280-suction@example.com", ROBOT));
        BriroLinCleaningSettingsDialog settings = open(detail);
        // One set of suction radios, the binding's.
        assertEquals(4, settings.binding.suctionRadioGroup.getChildCount());
        assertEquals(View.VISIBLE, settings.binding.rbSuctionLevel4.getVisibility());
        pick(settings, settings.binding.rbSuctionLevel4);
        awaitValue(ROBOT, 14, 3);
        await("max reported", () -> detail.device.getSuctionLevel().getValue() == SuctionLevel.SUPER);
        settings = open(detail);
        assertTrue(settings.binding.rbSuctionLevel4.isChecked());
        assertEquals("Max", settings.binding.tvSuctionDesc.getText().toString());

        pick(settings, settings.binding.rbSuctionLevel1);
        awaitValue(ROBOT, 14, 0);
        await("quiet reported", () -> detail.device.getSuctionLevel().getValue() == SuctionLevel.QUIET);
        settings = open(detail);
        assertTrue(settings.binding.rbSuctionLevel1.isChecked());
        assertEquals("Quiet", settings.binding.tvSuctionDesc.getText().toString());

        // Saving the level that the robot has sends nothing: the next level is the third sent.
        pick(settings, settings.binding.rbSuctionLevel1);
        settings = open(detail);
        pick(settings, settings.binding.rbSuctionLevel3);
        awaitValue(ROBOT, 14, 2);
        assertEquals(3, DeviceFacade.sentTo(ROBOT).stream().filter(i -> i.getId() == 40140).count());
    }

    private static BriroLinCleaningSettingsDialog open(DeviceBriroLinDetailActivity detail) throws InterruptedException {
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        detail.binding.suctionAndWaterLevel.performClick();
        return (BriroLinCleaningSettingsDialog) ShadowDialog.getLatestDialog();
    }

    /** The level's radio, then save, touched on a phone's screen. */
    private static void pick(BriroLinCleaningSettingsDialog settings, View level) {
        Finger.tap(level);
        Finger.tap(settings.binding.save);
    }
}
