package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calverex.smart.home.sdk.KeptOta;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.dialog.FirmwareUpdateDialog;
import com.dorsarel.lib.ty.device.ui.DeviceFirmwareUpdateActivity;
import com.quatator.robotlife.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An A8 linked through the device cloud: its robot page asks for the robot's firmware as it opens,
 * and the firmware page of its settings grid shows the version it runs and the one released.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class A8CloudLinkTest {

    @Test
    public void theFirmwarePageShowsTheMcuVersionThatTheCloudReleased() throws Exception {
        DeviceBean device = Robot.paired("Firmware flat");
        KeptOta.release(device.devId, 9, "1.1.0", "Quieter fan");
        Robot robot = new Robot(device);
        try {
            robot.until(() -> ShadowDialog.getLatestDialog() instanceof FirmwareUpdateDialog);
            Finger.tap(((FirmwareUpdateDialog) ShadowDialog.getLatestDialog()).btn1);   // the page's offer: Cancel
            DeviceFirmwareUpdateActivity firmware = robot.open(DeviceFirmwareUpdateActivity.class, robot.fromGrid(10));
            assertFalse(firmware.isFinishing());
            assertTrue(firmware.versionText.getText().toString().endsWith(" 1.0.0"));
            assertTrue(firmware.newVersionText.getText().toString().endsWith(" 1.1.0"));
        } finally {
            robot.close();
        }
    }
}
