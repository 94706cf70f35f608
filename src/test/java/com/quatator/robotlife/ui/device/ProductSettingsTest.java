package com.quatator.robotlife.ui.device;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.KeptCamera;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.Timer;
import com.calverex.smart.sdk.bean.TimerTask;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.databinding.ActivityDeviceVideoPlayBinding;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.base_station_setting.BaseStationFuncDetailActivity;
import com.quatator.robotlife.ui.device.detail.DeviceDetailActivity;
import com.quatator.robotlife.ui.device.detail.DeviceM1DetailActivity;
import com.quatator.robotlife.ui.device.detail.mop_floor.DeviceMopFloorDetailActivity;
import com.quatator.robotlife.ui.device.select_option.SelectOptionActivity;
import com.quatator.robotlife.ui.device.setting.DeviceNoDisturbActivity;
import com.quatator.robotlife.ui.device.timing_task.TimingTaskActivity;
import com.quatator.robotlife.ui.device.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui.device.video.DeviceVideoPlayActivity;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.detail.DeviceM3DetailActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.SlideSwitch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * What the products' settings (their function configs on the API stand-in) let the screens send:
 * suction, timers, water level, return charge, do-not-disturb, and a P1's video.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSettingsTest extends TestApi {
    @BeforeClass
    public static void pointAtCoolkit() throws Exception {
        TestApi.startCoolkit();
    }

    /** The screen that the activity has just started, built as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The detail screen of a robot of this product, opened from the home tab of a new account. */
    private static <T extends Activity> T detail(String email, String robot, String product, Class<T> screen) throws Exception {
        IndexFragment tab = DeviceKindsTest.homeTab(email, robot, product, "ap1tuyapid");
        tab.binding.clDeviceContainer.performClick();
        return next(tab.requireActivity(), screen);
    }

    /** Taps a cell of a detail screen's control panel. */
    private static void tapCell(RobotHandleView panel, int position) {
        RecyclerView cells = panel.binding.rvHandle;
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 1920);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void tapRow(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Map<String, Object> dps(String devId) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId).getDps();
    }

    private static List<Timer> timers(String devId) {
        List<Timer> kept = new ArrayList<>();
        ThingHomeSdk.getTimerInstance().getTimerList("tuya", devId, TimerDeviceTypeEnum.DEVICE, new IThingDataCallback<TimerTask>() {
            @Override
            public void onSuccess(TimerTask task) { kept.addAll(task.getTimerList()); }

            @Override
            public void onError(String code, String message) { }
        });
        return kept;
    }

    @Test
    public void anM1sSuctionAndACloudTimerWithItsModeReachTheCloud() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceM1DetailActivity detail = detail("m1-settings@example.com", robot, "m1tuyapid", DeviceM1DetailActivity.class);

        // The suction cell steps to the product's first level, on the suction data point, and names it.
        tapCell(detail.binding.rhView, 2);
        await("suction sent", () -> "gentle".equals(dps(robot).get("101")));
        assertEquals("Quiet", detail.binding.rhView.clearAreaText);

        // A new timer with a mode picked from the product's modes is kept by the cloud's timers.
        tapCell(detail.binding.rhView, 4);
        TimingTaskListActivity list = next(detail, TimingTaskListActivity.class);
        list.binding.ivAdd.performClick();
        TimingTaskActivity timer = next(list, TimingTaskActivity.class);
        timer.binding.lvMode.performClick();
        Intent toModes = shadowOf(timer).getNextStartedActivityForResult().intent;
        SelectOptionActivity modes = Robolectric.buildActivity(SelectOptionActivity.class, toModes).setup().get();
        await("modes listed", () -> modes.adapter != null && modes.adapter.getDatas().size() == 3);
        assertEquals("Random", modes.adapter.getDatas().get(1).getValue());
        tapRow(modes.binding.rvList, 1);
        shadowOf(timer).receiveResult(toModes, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        assertEquals("random", timer.dataMap.get("3"));
        timer.binding.tvSave.performClick();
        await("timer saved", timer::isFinishing);
        assertEquals(1, timers(robot).size());

        // The list shows its mode and level, and it reopens with them.
        await("timer listed", () -> list.binding.rvList.getAdapter() != null && list.binding.rvList.getAdapter().getItemCount() == 1);
        tapRow(list.binding.rvList, 0);
        TextView content = list.binding.rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        assertEquals("Random | Standard", content.getText().toString());
        TimingTaskActivity reopened = next(list, TimingTaskActivity.class);
        assertEquals("Random", reopened.binding.lvMode.getDesc());
        assertEquals("Standard", reopened.binding.lvLevel.getDesc());

        // Switched off in the list, it stays off when it is edited and saved.
        SlideSwitch onOff = list.binding.rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.slideSwitch);
        onOff.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        onOff.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        await("timer off", () -> timers(robot).get(0).getStatus() == 0);
        tapRow(list.binding.rvList, 0);
        TimingTaskActivity edited = next(list, TimingTaskActivity.class);
        edited.binding.tvSave.performClick();
        await("timer saved again", edited::isFinishing);
        assertEquals(0, timers(robot).get(0).getStatus());

        // Another one-off timer at the same time is refused (the add button, tapped a moment later).
        list.lastClickTime = 0;
        list.binding.ivAdd.performClick();
        TimingTaskActivity again = next(list, TimingTaskActivity.class);
        again.hour = reopened.hour;
        again.minute = reopened.minute;
        again.binding.tvSave.performClick();
        assertFalse(again.isFinishing());
        assertEquals(1, timers(robot).size());

        // Edited and then deleted, the timer's screen closes with nothing left to save.
        list.lastClickTime = 0;
        tapRow(list.binding.rvList, 0);
        TimingTaskActivity deleted = next(list, TimingTaskActivity.class);
        deleted.hour = (deleted.hour + 1) % 24;
        deleted.binding.titleview.findViewById(R.id.iv_right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("timer deleted", deleted::isFinishing);
        assertTrue(timers(robot).isEmpty());
    }

    @Test
    public void aCloudTimerMovesToARobotWithDeviceTimersInAFrameOfItsOwnLength() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceM1DetailActivity detail = detail("m1-move@example.com", robot, "m1tuyapid", DeviceM1DetailActivity.class);
        DeviceManagerUtils.addTimingTask(robot, "{\"time\":\"08:30\",\"dps\":{\"3\":\"random\"}}", "1111111",
                new DeviceManagerUtils.DeviceAddTimingTaskCallBack() {
                    @Override
                    public void onSuccess() { }

                    @Override
                    public void onError(String errorMsg) { throw new AssertionError(errorMsg); }
                });
        // The robot's firmware keeps its own timers: the list moves the cloud's one to it.
        SharedPrefs.getInstance().setSupportTimesNew(true);
        String frame;
        try {
            tapCell(detail.binding.rhView, 4);
            next(detail, TimingTaskListActivity.class);
            frame = await("timer moved", () -> (String) dps(robot).get("154"));
        } finally {
            // The class's other robots keep their timers in the cloud.
            SharedPrefs.getInstance().setSupportTimesNew(false);
        }
        // "AA00", the length byte, that many bytes (the count and the 10-byte record), the checksum byte.
        assertEquals(34, frame.length());
        assertEquals(13, Integer.parseInt(frame.substring(4, 6), 16));
    }

    @Test
    public void anM1sFindCellCallsTheRobotAndTurnsGreyWhileItIsFound() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceM1DetailActivity detail = detail("m1-find@example.com", robot, "m1tuyapid", DeviceM1DetailActivity.class);
        await("controls online", () -> detail.binding.rhView.deviceOnline);
        tapCell(detail.binding.rhView, 3);
        await("find sent", () -> Boolean.TRUE.equals(dps(robot).get(IOTConfig.GYROSCOPE_DP.SEEK)));
        RecyclerView cells = detail.binding.rhView.binding.rvHandle;
        await("find cell grey", () -> {
            cells.measure(0, 0);
            cells.layout(0, 0, 1080, 1920);
            ImageView icon = cells.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_icon);
            return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_dev_find_nor;
        });
    }

    @Test
    public void anL1sSuctionGoesOutOnTheSocket() throws Exception {
        DeviceDetailActivity detail = detail("l1-settings@example.com", "l1-settings", "L1", DeviceDetailActivity.class);
        // The app's socket takes commands for this user's robot once it signed in with this user,
        // and the control panel takes taps once the robot is online.
        await("socket signed in", () -> TestApi.coolkit.signedInOnSocket(SharedPrefs.getInstance().getAccessToken()));
        await("controls online", () -> detail.binding.rhView.deviceOnline);
        tapCell(detail.binding.rhView, 2);
        JSONObject sent = await("suction sent", () -> TestApi.coolkit.commands("l1-settings").stream()
                .filter(command -> command.getJSONObject("params").containsKey("wind")).findFirst().orElse(null));
        assertEquals(0, sent.getJSONObject("params").getIntValue("wind"));
        await("suction named", () -> "Quiet".equals(detail.binding.rhView.clearAreaText));
    }

    /** A daily cloud timer at this hour, as the platform keeps it. */
    private static JSONObject dailyTimer(String id, int hour) {
        JSONObject timer = JSONObject.parseObject("{\"type\":\"repeat\",\"coolkit_timer_type\":\"repeat\",\"enabled\":1,"
                + "\"doParams\":{\"mode\":1,\"wind\":1,\"sweep\":1}}");
        timer.put("mId", id);
        timer.put("at", "0 " + hour + " * * 0,1,2,3,4,5,6");
        timer.put("localAt", "0 " + hour + " * * 0,1,2,3,4,5,6");
        return timer;
    }

    @Test
    public void anL1sCloudTimerEditedOntoAnothersTimeIsRefusedAndTheOtherStillSaves() throws Exception {
        DeviceDetailActivity detail = detail("l1-timers@example.com", "l1-timers", "L1", DeviceDetailActivity.class);
        await("socket signed in", () -> TestApi.coolkit.signedInOnSocket(SharedPrefs.getInstance().getAccessToken()));
        await("controls online", () -> detail.binding.rhView.deviceOnline);
        JSONObject timers = new JSONObject();
        timers.put("timers", java.util.Arrays.asList(dailyTimer("eight", 8), dailyTimer("nine", 9)));
        TestApi.coolkit.report("l1-timers", timers);
        // The stand-in's L1 config names no work modes, which a timer's screen needs: here it has an auto mode.
        SharePrefsUtils.getInstance().setWorkModelData(JSON.parseObject("{\"func\":\"work_model\",\"func_dp_id\":3,"
                + "\"func_dp_value_enum_list\":[{\"func_id_enum\":\"smart\",\"func_id_enum_desc\":\"Auto\"}]}", DeviceFunConfigBean.class));
        tapCell(detail.binding.rhView, 4);
        TimingTaskListActivity list = next(detail, TimingTaskListActivity.class);
        await("timers listed", () -> list.binding.rvList.getAdapter() != null && list.binding.rvList.getAdapter().getItemCount() == 2);

        // The 09:00 timer moved onto 08:00 is refused; the 08:00 one, saved as it is, is not.
        RecyclerView rows = list.binding.rvList;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TextView first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date);
        int nine = first.getText().toString().startsWith("09") ? 0 : 1;
        tapRow(rows, nine);
        TimingTaskActivity moved = next(list, TimingTaskActivity.class);
        moved.hour = 8;
        moved.binding.tvSave.performClick();
        assertFalse(moved.isFinishing());
        list.lastClickTime = 0;
        tapRow(rows, 1 - nine);
        TimingTaskActivity kept = next(list, TimingTaskActivity.class);
        kept.binding.tvSave.performClick();
        await("untouched timer saved", kept::isFinishing);
    }

    @Test
    public void aT1sWaterLevelAndReturnChargeReachTheCloud() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceMopFloorDetailActivity detail = detail("t1-settings@example.com", robot, "t1tuyapid", DeviceMopFloorDetailActivity.class);
        tapCell(detail.binding.rhView, 2);
        await("water level sent", () -> "low".equals(dps(robot).get("10")));
        tapCell(detail.binding.rhView, 1);
        await("return charge sent", () -> Boolean.TRUE.equals(dps(robot).get("3")));
    }

    @Test
    public void anM3sDoNotDisturbShowsInItsSettingsAndIsSent() throws Exception {
        String robot = DeviceKindsTest.paired();
        // The robot's do-not-disturb state as it reports it: off, 22:00 to 08:00 device time.
        String off = "AA000b00001600080000000000001e";
        dps(robot).put("156", off);
        DeviceM3DetailActivity detail = detail("m3-settings@example.com", robot, "m3tuyapid", DeviceM3DetailActivity.class);
        detail.findViewById(R.id.title).findViewById(R.id.iv_right_btn).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        assertEquals(View.VISIBLE, settings.binding.llNoDisturb.getVisibility());
        String closed = settings.getString(R.string.text_no_disturb_close);
        await("setting shown", () -> closed.equals(settings.binding.tvNoDisturbStatus.getText().toString()));
        settings.binding.llNoDisturbFunc.performClick();
        DeviceNoDisturbActivity dnd = next(settings, DeviceNoDisturbActivity.class);
        dnd.findViewById(R.id.cb_voice_close).performClick();
        await("do-not-disturb sent", () -> !off.equals(dps(robot).get("156")));
        String sent = (String) dps(robot).get("156");
        assertEquals("AA000b", sent.substring(0, 6));   // the M3's frame, with its washing byte
        assertEquals("01", sent.substring(20, 22));
        assertEquals(30, sent.length());
    }

    /** At +5:30 the robot's 16:30 to 02:30 reads 22:00 to 08:00 on both screens and goes back so. */
    @Test
    public void anM3sDoNotDisturbReadsInAHalfHourTimeZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            String robot = DeviceKindsTest.paired();
            dps(robot).put("156", "AA000b" + "0001101e021e0000000000" + "4f");   // on, with its checksum
            DeviceM3DetailActivity detail = detail("m3-zone@example.com", robot, "m3tuyapid", DeviceM3DetailActivity.class);
            detail.findViewById(R.id.title).findViewById(R.id.iv_right_btn).performClick();
            DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
            await("times shown", () -> settings.binding.tvNoDisturbDesc.getText().toString().contains("22:00-08:00"));
            settings.binding.llNoDisturbFunc.performClick();
            DeviceNoDisturbActivity dnd = next(settings, DeviceNoDisturbActivity.class);
            assertEquals("22:00-08:00", ((TextView) dnd.findViewById(R.id.tv_time)).getText().toString());
            dnd.findViewById(R.id.cb_voice_close).performClick();
            await("sent", () -> !((String) dps(robot).get("156")).startsWith("AA000b0001101e021e00000000"));
            assertEquals("101e021e", ((String) dps(robot).get("156")).substring(10, 18));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anM3sBaseStationWashIntervalGoesOutAsOneHexFieldOfItsFrame() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceM3DetailActivity detail = detail("m3-station@example.com", robot, "m3tuyapid", DeviceM3DetailActivity.class);
        detail.findViewById(R.id.title).findViewById(R.id.iv_right_btn).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        settings.binding.llBaseStationFunc.performClick();
        BaseStationFuncDetailActivity station = next(settings, BaseStationFuncDetailActivity.class);
        station.binding.llCleanInterval.performClick();
        Dialog interval = ShadowDialog.getLatestDialog();
        RecyclerView options = interval.findViewById(R.id.rv_view);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_base_station_item).performClick();
        interval.findViewById(R.id.tv_confirm).performClick();
        await("frame sent", () -> dps(robot).get("159") != null);
        String sent = (String) dps(robot).get("159");
        // 15 minutes is the field "0f", and the frame keeps its seven two-digit fields.
        assertEquals("AA0008000f", sent.substring(0, 10));
        assertEquals(24, sent.length());
        assertEquals(station.getString(R.string.minutes, 15), station.binding.tvCleanIntervalDesc.getText().toString());
    }

    @Test
    public void aP1sVideoConnectsAndItsButtonsReachTheCamera() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceDetailActivity detail = detail("p1-video@example.com", robot, "p1tuyapid", DeviceDetailActivity.class);
        assertEquals(View.VISIBLE, detail.binding.btnVideoMonitoring.getVisibility());
        detail.binding.btnVideoMonitoring.performClick();
        ActivityController<DeviceVideoPlayActivity> screen = Robolectric.buildActivity(DeviceVideoPlayActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        DeviceVideoPlayActivity video = screen.get();
        ActivityDeviceVideoPlayBinding view = video.binding;
        await("preview started", () -> video.previewStarted && view.vStartProgress.getVisibility() == View.GONE);
        KeptCamera camera = (KeptCamera) video.cameraP2P;
        assertTrue(camera.isConnected() && camera.isPreviewing());

        view.tvVideo.performClick();
        await("recording", () -> camera.getRecording() != null && icon(view.tvVideo) == R.mipmap.icon_ipc_video_working);
        assertEquals(0, camera.getMute());
        view.tvVideo.performClick();
        await("recording stopped", () -> camera.getRecording() == null && icon(view.tvVideo) == R.mipmap.icon_ipc_video && camera.getMute() == 1);

        view.tvScreenshot.performClick();
        await("snapshot taken", () -> camera.getSnapshots().size() == 1);
        assertTrue(camera.getSnapshots().get(0).length() > 0);

        shadowOf(video.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        view.tvIntercom.performClick();
        await("talking", () -> camera.isTalking() && icon(view.tvIntercom) == R.mipmap.icon_ipc_intercom_working);
        view.tvIntercom.performClick();
        await("talk stopped", () -> !camera.isTalking() && icon(view.tvIntercom) == R.mipmap.icon_ipc_intercom);

        view.tvOpenLight.performClick();
        await("light on", () -> Boolean.TRUE.equals(dps(robot).get("195")) && icon(view.tvOpenLight) == R.mipmap.icon_ipc_video_light_open);
        view.tvOpenLight.performClick();
        await("light off", () -> Boolean.FALSE.equals(dps(robot).get("195")) && icon(view.tvOpenLight) == R.mipmap.icon_ipc_video_light);

        view.tvFullScreen.performClick();
        turn(screen);
        assertEquals(View.VISIBLE, view.svContent.getVisibility());
        assertEquals(View.GONE, view.svView.getVisibility());
        view.ivBack.performClick();
        turn(screen);
        assertEquals(View.VISIBLE, view.svView.getVisibility());
        assertTrue(video == screen.get() && camera.isConnected());
    }

    /** The phone turns as the screen asks. */
    private static void turn(ActivityController<?> screen) {
        Configuration turned = new Configuration(screen.get().getResources().getConfiguration());
        turned.orientation = screen.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        screen.configurationChange(turned);
    }

    /** The picture above a button's text. */
    private static int icon(TextView button) {
        return shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
    }
}
