package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brirolin.core.device.facade.DeviceFacade;
import com.brirolin.core.device.facade.Instruction;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * For the M280 screen tests: a new user whose home holds one M280 robot (bound on the app's API
 * stand-in), the home tab once the robot's link is up, the screens it opens, and what reaches the
 * robot's link stand-in.
 */
public final class M280Home {
    private static final Map<Activity, ActivityController<?>> SCREENS = new WeakHashMap<>();

    private M280Home() {}

    public static IndexFragment homeTab(String email, String robotId) throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp(email);
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        post("api/v7/device/add", "access_token", token, "home_id", home, "name", "Hall robot",
                "navigation_type", "1", "third_dev_id", robotId, "third_product_id_tuya", "m280key");
        IndexFragment tab = TestApi.homeTab(token, home);
        await("robot shown", () -> "Hall robot".equals(tab.binding.tvDeviceName.getText().toString()));
        // The link's first request, for all data points, tells that it is up.
        await("link up", () -> lastData(robotId, 0x9000) != null);
        return tab;
    }

    /** The screen that the activity has just started, built as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + ", but " + intent);
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.put(screen.get(), screen);
        return screen.get();
    }

    /** The screen as the system builds it again after a configuration change, with no new start. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreated(T screen) {
        return ((ActivityController<T>) SCREENS.get(screen)).recreate().get();
    }

    static DeviceBriroLinDetailActivity detail(IndexFragment tab) {
        tab.binding.clDeviceContainer.performClick();
        return next(tab.requireActivity(), DeviceBriroLinDetailActivity.class);
    }

    /** The bytes of the last instruction with this id that reached the robot, or null. */
    static byte[] lastData(String robotId, int id) {
        List<Instruction> sent = DeviceFacade.sentTo(robotId);
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).getId() == id) return sent.get(i).getData();
        }
        return null;
    }

    /** The last value set on a data point (instruction 40000 + dp * 10), or null. */
    static byte[] dataPoint(String robotId, int dp) {
        return lastData(robotId, 40000 + dp * 10);
    }

    /** Waits until the data point holds the 4-byte value. */
    public static void awaitValue(String robotId, int dp, int value) throws InterruptedException {
        byte[] expected = {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
        await("dp " + dp + " = " + value, () -> Arrays.equals(expected, dataPoint(robotId, dp)));
    }

    /** Hands the app a packet as the robot's stream carries it: a 12-byte head, its type, the payload. */
    static void stream(SweeperDevice device, int type, byte[] payload) {
        byte[] packet = new byte[13 + payload.length];
        packet[12] = (byte) type;
        System.arraycopy(payload, 0, packet, 13, payload.length);
        ((BriroLinDevice) device).deviceFacade.getCameraDoNotUseMe().recvIOCtrlFromDeviceContentHandle(2, packet);
    }

    /** Data points as the robot reports them, e.g. {"DP_5":1}. */
    static void report(SweeperDevice device, String json) {
        stream(device, 0x82, json.getBytes(StandardCharsets.UTF_8));
    }
}
