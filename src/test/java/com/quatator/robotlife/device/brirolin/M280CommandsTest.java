package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.device.brirolin.M280Home.awaitValue;
import static com.quatator.robotlife.device.brirolin.M280Home.next;
import static com.quatator.robotlife.device.brirolin.M280Home.recreated;
import static com.quatator.robotlife.device.brirolin.M280Home.report;
import static com.quatator.robotlife.ui.TestApi.await;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brirolin.core.device.facade.DeviceFacade;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.tuya.BaseStationType;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.ui2.settings.manual_operation.DeviceNewManualOperationActivity;
import com.quatator.robotlife.widget.RockerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An M280 driven from the home tab: its start, pause and dock buttons (dock sets the mode data
 * point to charge-go), and the manual operation screen, opened through the detail and settings
 * screens, whose rocker and recharge button reach the robot's link as their data points
 * (instruction 40000 + dp * 10, 4-byte values).
 */
@RunWith(RobolectricTestRunner.class)
public class M280CommandsTest extends TestApi {
    private static final String ROBOT = "M280-cmd";

    @Test
    public void theHomeTabsButtonsAndTheManualScreenDriveTheRobot() throws Exception {
        IndexFragment tab = M280Home.homeTab("m280-commands@example.com", ROBOT);
        tab.binding.tvStartClean.performClick();
        awaitValue(ROBOT, 2, 1);                           // dp 2: go

        DeviceBriroLinDetailActivity detail = M280Home.detail(tab);
        report(detail.device, "{\"DP_5\":6}");             // the robot says it is cleaning
        await("cleaning shown", () -> tab.isCleaning);
        Thread.sleep(UIUtils.MULTI_CLICK_INTERVAL);        // a second tap, not a double tap
        tab.binding.tvStartClean.performClick();
        awaitValue(ROBOT, 2, 0);                           // pause
        report(detail.device, "{\"DP_5\":8}");             // paused
        await("paused shown", () -> !tab.isCleaning);
        tab.binding.tvReturnCharging.performClick();
        awaitValue(ROBOT, 3, 2);                           // dp 3, the mode: charge-go
        report(detail.device, "{\"DP_5\":4}");             // the robot says it is going to its dock
        await("pause shown", () -> detail.device.getStationType().getValue() == BaseStationType.PAUSE_RECHARGE);
        long pauses = DeviceFacade.sentTo(ROBOT).stream().filter(i -> i.getId() == 40020).count();
        detail.binding.baseStationFunction.performClick();  // the detail's station button pauses it
        await("return paused", () -> DeviceFacade.sentTo(ROBOT).stream().filter(i -> i.getId() == 40020).count() == pauses + 1);
        report(detail.device, "{\"DP_5\":8}");             // paused
        await("paused again", () -> detail.device.getStationType().getValue() == BaseStationType.RETURN);
        // Back on its pile, the base station reports a fault (characters 8-9): the notice beside the
        // station button shows, and goes once the robot leaves the pile.
        report(detail.device, "{\"DP_125\":1}");
        detail.device.getBaseStationStatusData().setValue("00000000A1");
        await("station notice", () -> detail.binding.tvNotify.getVisibility() == View.VISIBLE);
        report(detail.device, "{\"DP_125\":0}");
        await("notice gone", () -> detail.binding.tvNotify.getVisibility() == View.GONE);

        detail.binding.title.findViewById(R.id.iv_right_btn).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        settings.binding.lvRemoteControlRobot.performClick();
        DeviceNewManualOperationActivity manual = next(settings, DeviceNewManualOperationActivity.class);
        // The link has dropped (as when the app was in the background): the rocker's first move
        // brings it back up, the next ones reach the robot.
        ((BriroLinDevice) manual.device).deviceFacade.disconnect();
        RockerView rocker = manual.binding.rockerview;
        float x = rocker.getWidth() / 2f, y = rocker.getHeight() / 2f;
        touch(rocker, MotionEvent.ACTION_DOWN, x, y);
        touch(rocker, MotionEvent.ACTION_MOVE, x, y - rocker.getHeight() / 3f);
        await("link up again", () -> ((BriroLinDevice) manual.device).isConnectP2P());
        touch(rocker, MotionEvent.ACTION_MOVE, x + rocker.getWidth() / 3f, y);
        awaitValue(ROBOT, 4, 3);                           // dp 4, direction: right
        touch(rocker, MotionEvent.ACTION_UP, x, y);
        awaitValue(ROBOT, 4, 4);                           // stop
        manual.binding.ivRecharge.performClick();          // charge-go again
        await("recharge", () -> DeviceFacade.sentTo(ROBOT).stream().filter(i -> i.getId() == 40030).count() == 2);
        // Recreated after a configuration change, the screen still drives the robot.
        recreated(manual).binding.ivRecharge.performClick();
        await("recharge again", () -> DeviceFacade.sentTo(ROBOT).stream().filter(i -> i.getId() == 40030).count() == 3);
    }

    private static void touch(RockerView rocker, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
