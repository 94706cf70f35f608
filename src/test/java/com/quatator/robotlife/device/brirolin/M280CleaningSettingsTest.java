package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;

import com.quatator.robotlife.dialog.BriroLinCleaningSettingsDialog;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The M280 detail's suction button opens the cleaning settings, whose one set of suction radios
 * marks the robot's level; the level chosen there reaches the robot (data point 14).
 */
@RunWith(RobolectricTestRunner.class)
public class M280CleaningSettingsTest extends TestApi {
    private static final String ROBOT = "M280-suction";

    @Test
    public void theSettingsMarkTheRobotsSuctionLevelAndSendTheOneChosen() throws Exception {
        IndexFragment tab = M280Home.homeTab("m280-suction@example.com", ROBOT);
        DeviceBriroLinDetailActivity detail = M280Home.detail(tab);
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        detail.binding.suctionAndWaterLevel.performClick();
        BriroLinCleaningSettingsDialog settings = (BriroLinCleaningSettingsDialog) await("settings shown", ShadowDialog::getLatestDialog);

        assertEquals(4, settings.binding.suctionRadioGroup.getChildCount());
        // The M280's models offer no suction levels of their own, so its level shows as the normal one.
        assertEquals(settings.binding.rbSuctionLevel2.getId(), settings.binding.suctionRadioGroup.getCheckedRadioButtonId());
        settings.binding.rbSuctionLevel3.performClick();
        settings.binding.save.performClick();
        M280Home.awaitValue(ROBOT, 14, 2);   // strong
    }
}
