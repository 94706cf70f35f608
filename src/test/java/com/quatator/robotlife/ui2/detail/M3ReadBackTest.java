package com.quatator.robotlife.ui2.detail;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.optimus.sdk.KeptSweeper;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.device.brirolin.M280MapTest;
import com.quatator.robotlife.device.tuya.data.LaserDP;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.settings.map_management.MapManagementActivity;
import com.quatator.robotlife.ui2.settings.timing_task.TimingTaskActivity;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.widget.SlideSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

/**
 * An M3 of the device cloud, opened from the home tab: what its robot reports back shows on its
 * screens (its schedules in their list, its suction level in the cleaning settings, its saved maps
 * in map management).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = M280MapTest.DrawableSurface.class)
public class M3ReadBackTest extends TestApi {
    private String robot;

    /** The screen that the activity has just started, built as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private DeviceM3DetailActivity detail(String user) throws Exception {
        robot = DeviceKindsTest.paired();
        IndexFragment tab = DeviceKindsTest.homeTab(user + "@example.com", robot, "m3tuyapid", "ap1tuyapid");
        tab.binding.clDeviceContainer.performClick();
        return next(tab.requireActivity(), DeviceM3DetailActivity.class);
    }

    private Object dp(int dp) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(robot).getDps().get(String.valueOf(dp));
    }

    /** A new schedule from the list's add button, at this time, whole house with the cleaning settings taken as they are. */
    private static TimingTaskActivity schedule(TimingTaskListActivity list, String hour, String minute) throws Exception {
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        list.lastClickTime = 0;
        list.binding.ivAdd.performClick();
        TimingTaskActivity schedule = next(list, TimingTaskActivity.class);
        schedule.hour = hour;
        schedule.minute = minute;
        schedule.binding.lvStartTime.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        schedule.binding.clCleaningFuncM3.performClick();
        shown(ShadowDialog.getLatestDialog()).findViewById(R.id.save).performClick();
        schedule.binding.tvSave.performClick();
        return schedule;
    }

    /** A dialog once laid out, its pages with it. */
    private static Dialog shown(Dialog dialog) {
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void twoSchedulesSavedOnAnM3AreListedAndATimeTakenTwiceIsRefused() throws Exception {
        DeviceM3DetailActivity detail = detail("m3-schedules");
        detail.binding.timeTask.performClick();
        TimingTaskListActivity list = next(detail, TimingTaskListActivity.class);

        TimingTaskActivity first = schedule(list, "18", "00");
        await("first saved", first::isFinishing);
        await("first listed", () -> list.timerList.size() == 1);
        TimingTaskActivity second = schedule(list, "09", "30");
        await("second saved", second::isFinishing);
        await("second listed", () -> list.timerList.size() == 2);
        assertEquals("09:30", list.timerList.get(0).getTimeDesc());
        assertEquals("18:00", list.timerList.get(1).getTimeDesc());

        Object sent = dp(LaserDP.TIMES_TASK);
        TimingTaskActivity again = schedule(list, "18", "00");
        assertEquals(again.getString(R.string.text_timer_task_repeat), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(sent, dp(LaserDP.TIMES_TASK));

        // Both switched off, the second before the robot's list comes back: both stay off.
        list.binding.rvList.measure(0, 0);
        list.binding.rvList.layout(0, 0, 1080, 1920);
        SlideSwitch morning = list.binding.rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.slideSwitch);
        SlideSwitch evening = list.binding.rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.slideSwitch);
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        morning.setStateAndCallAction(false);
        DoubleUtils.lastClickTime = 0;
        evening.setStateAndCallAction(false);
        await("evening off", () -> list.timerList.get(1).getState() == 0);
        assertEquals(0, list.timerList.get(0).getState());
    }

    @Test
    public void aRoomsWashIntervalIsTheOneItsSettingsReopenOnAndSave() throws Exception {
        DeviceM3DetailActivity detail = detail("m3-room-settings");
        detail.binding.timeTask.performClick();
        TimingTaskListActivity list = next(detail, TimingTaskListActivity.class);
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        list.lastClickTime = 0;
        list.binding.ivAdd.performClick();
        TimingTaskActivity schedule = next(list, TimingTaskActivity.class);
        // Room 3 keeps its own settings: water level 1, a wash every 20 minutes.
        TimesInfoBean settings = new TimesInfoBean();
        settings.setCleanMode(1);
        settings.updateCleaningCustomBean(3, 1, "1", "2", "1", 20);
        schedule.currentTimesInfo = settings;
        schedule.binding.rmView.mapClickCallBack.mapClick(3);
        shown(ShadowDialog.getLatestDialog()).findViewById(R.id.save).performClick();
        assertEquals(20, schedule.currentTimesInfo.getCleaningCustomBeanByHomeId(3).getBackwashInterval());
    }

    /** The cleaning settings from the detail's button, laid out. */
    private static Dialog cleaningSettings(DeviceM3DetailActivity detail) throws Exception {
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        detail.binding.scanAndDragMode.performClick();
        return shown(ShadowDialog.getLatestDialog());
    }

    private static void pick(Dialog settings, int level, int button) {
        ((RadioButton) settings.findViewById(level)).setChecked(true);
        settings.findViewById(button).performClick();
    }

    @Test
    public void theSuctionLevelAnM3ReportsIsTheOneItsCleaningSettingsReopenOn() throws Exception {
        DeviceM3DetailActivity detail = detail("m3-suction");
        pick(cleaningSettings(detail), R.id.rb_leve_2, R.id.save);
        await("strong sent", () -> "strong".equals(dp(LaserDP.SUCTION)));
        await("strong reported", () -> detail.sweeperDevice.getDeviceValueWindGear().getValue().getSelectLevelIndex() == 2);
        assertEquals("Strong", detail.sweeperDevice.getDeviceValueWindGear().getValue().getSelectLevelDesc());
        Dialog settings = cleaningSettings(detail);
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_leve_2)).isChecked());

        // the level the dialog opens with by default is sent once the robot is on another one
        pick(settings, R.id.rb_leve_1, R.id.save);
        await("normal sent", () -> "normal".equals(dp(LaserDP.SUCTION)));
        await("normal reported", () -> detail.sweeperDevice.getDeviceValueWindGear().getValue().getSelectLevelIndex() == 1);

        // a level picked and then cancelled changes nothing
        pick(cleaningSettings(detail), R.id.rb_leve_3, R.id.cancel);
        assertTrue(((RadioButton) cleaningSettings(detail).findViewById(R.id.rb_leve_1)).isChecked());
        assertEquals("normal", dp(LaserDP.SUCTION));
    }

    @Test
    public void theMapsAnM3SavedAreListedInMapManagementWhereNoneIsMadeWhileItCleans() throws Exception {
        DeviceM3DetailActivity detail = detail("m3-maps");
        long now = System.currentTimeMillis() / 1000;
        KeptSweeper.RobotSide.map(robot, now - 600, "{\"map_id\":1}", M280MapTest.roomMap());
        KeptSweeper.RobotSide.map(robot, now, "{\"map_id\":2}", M280MapTest.roomMap());
        detail.binding.tvMapSave.performClick();
        Intent toMaps = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapManagementActivity.class.getName(), toMaps.getComponent().getClassName());
        // Recreated after a configuration change, the screen still lists the robot's maps.
        MapManagementActivity maps = Robolectric.buildActivity(MapManagementActivity.class, toMaps).setup().recreate().get();
        maps.binding.mRefreshLayout.autoRefresh();
        await("maps listed", () -> maps.mapList.size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("map1", "map2")),
                maps.mapList.stream().map(MapEditInfoBean::getMapName).collect(Collectors.toSet()));

        ThingHomeSdk.newDeviceInstance(robot).publishDps("{\"" + LaserDP.STATUS + "\":\"cleaning\"}", new IResultCallback() {
            @Override
            public void onError(String code, String error) { }

            @Override
            public void onSuccess() { }
        });
        await("cleaning", () -> detail.sweeperDevice.getStatusValue().isWorking());
        maps.binding.tvCreateMap.performClick();
        assertEquals(maps.getString(R.string.text_create_map_tips_1), ShadowToast.getTextOfLatestToast());
        assertEquals(2, maps.mapList.size());
    }
}
