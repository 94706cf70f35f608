package com.quatator.robotlife.ui2.detail;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.home.sdk.KeptCloud;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.KeptSweeper;
import com.quatator.robotlife.Finger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.brirolin.M280MapTest;
import com.quatator.robotlife.device.tuya.data.LaserDP;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.detail.DeviceM1DetailActivity;
import com.quatator.robotlife.ui.device.detail.DeviceN3DetailActivity;
import com.quatator.robotlife.ui.device.detail.mop_floor.DeviceMopFloorDetailActivity;
import com.quatator.robotlife.ui.device.history_clear_record_detail.HistoryClearRecordDetailActivity;
import com.quatator.robotlife.ui.device.history_clear_record_detail.HistoryMopFloorRecordDetailActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryCleanRecordListNewActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListActivity;
import com.quatator.robotlife.ui.device.setting.DeviceSettingNewActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceMapManagementActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceT1MapManagementActivity;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.ui2.settings.mapEdit.SectorEditActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.RobotHandleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Robots of the device cloud, opened from the home tab, with what their robot sends handed in
 * through the cloud stand-in's robot side: the maps and paths that their detail screens draw and
 * edit, their cleaning history and the T1's saved maps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = M280MapTest.DrawableSurface.class)
public class CloudRobotMapTest extends TestApi {
    /** The screen that the activity has just started, built as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T detail(String robot, String product, Class<T> screen, String... fields) throws Exception {
        IndexFragment tab = DeviceKindsTest.homeTab("map-" + robot + "@example.com", robot, product, "ap1tuyapid", fields);
        tab.binding.clDeviceContainer.performClick();
        return next(tab.requireActivity(), screen);
    }

    private static Map<String, Object> dps(String robot) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(robot).getDps();
    }

    /** A row of the list as laid out now. */
    static View row(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A laser robot's map as a T1 sends it: the room map with its packed length big-endian. */
    static byte[] t1Map() {
        byte[] map = M280MapTest.roomMap();
        map[22] = (byte) ((map.length - 24) >> 8);
        map[23] = (byte) (map.length - 24);
        return map;
    }

    /** A laser robot's path: a 13-byte head with the point count, then x and y of each point in tenths. */
    private static byte[] path(int... xy) {
        ByteBuffer path = ByteBuffer.allocate(13 + 2 * xy.length).put(new byte[5]).putInt(xy.length / 2).put(new byte[4]);
        for (int v : xy) path.putShort((short) v);
        return path.array();
    }

    /** A laser robot's cleaning record, made minutes ago: its extra data and file (map, then path). */
    private static void record(String robot, int minutesAgo, byte[] map, byte[] path) {
        long time = System.currentTimeMillis() - minutesAgo * 60_000L;
        String start = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(time));
        byte[] file = ByteBuffer.allocate(map.length + path.length).put(map).put(path).array();
        KeptSweeper.RobotSide.record(robot, time / 1000, "0_" + start + "_30_25_" + map.length + "_" + path.length, file);
    }

    /** An M3 whose map comes over its P2P map channel. */
    @Test
    public void anM3DrawsTheMapItsRobotSendsAndCleansAZoneAndSplitsARoomOnIt() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceM3DetailActivity detail = detail(robot, "m3tuyapid", DeviceM3DetailActivity.class, "p2p_map", "true");
        KeptSweeper.RobotSide.send(robot, 0, M280MapTest.roomMap());
        await("map drawn", () -> detail.binding.mapSurfaceViewOfWholeHouse.mapEditInfo != null
                && detail.binding.mapSurfaceViewOfWholeHouse.mapEditInfo.getMapDataBean().getHouseBeanList().size() == 2);

        detail.binding.tvModePartZone.performClick();   // the zone tab comes with one zone
        await("zone drawn", () -> detail.cleanControlState == DeviceM3DetailActivity.CleanControlButtonState.Play);
        detail.binding.cleanControl.performClick();
        String trans = String.valueOf(LaserDP.COMMAND_TRANS_P2P);
        String zone = (String) await("zone sent", () -> dps(robot).get(trans));
        assertEquals("AA00142801", zone.substring(0, 10));   // the plan-zone frame, one zone
        assertEquals("zone", dps(robot).get(String.valueOf(LaserDP.MODE)));

        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        detail.binding.title.findViewById(R.id.iv_sec_right_btn).performClick();   // the room editor
        SectorEditActivity rooms = next(detail, SectorEditActivity.class);
        M280MapTest.DrawableSurface surface = Shadow.extract(rooms.binding.map);
        for (SurfaceHolder.Callback callback : surface.holder.getCallbacks()) callback.surfaceCreated(surface.holder);
        rooms.binding.divideMode.setChecked(true);
        View editor = rooms.binding.map;
        M280MapTest.tap(editor, editor.getWidth() / 2f - 45, editor.getHeight() / 2f + 10);   // the left room
        await("split line", () -> rooms.binding.map.isCanSplit());
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        rooms.binding.save.performClick();
        await("split sent", () -> ((String) dps(robot).get(trans)).startsWith("AA000a1C05"));   // split room 5
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aT1DrawsTheMapAndPathItsRobotSendsWithoutTheLoadingLabel() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceMopFloorDetailActivity detail = detail(robot, "t1tuyapid", DeviceMopFloorDetailActivity.class);
        KeptSweeper.RobotSide.send(robot, 0, t1Map());
        KeptSweeper.RobotSide.send(robot, 1, path(0, 0, 100, 0, 100, 100));
        await("map drawn", () -> detail.binding.rmView.mapBitmap != null && detail.binding.rmView.mapWidth == 60);
        await("path drawn", () -> detail.binding.rmView.pathPoints.size() == 3);
        await("loading label gone", () -> !detail.binding.llOffContainer.isShown());
    }

    /** A T1 whose map comes over its P2P map channel, which its detail screen connects first. */
    @Test
    public void aT1DrawsTheMapItsRobotSendsOverItsP2PChannel() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceMopFloorDetailActivity detail = detail(robot, "t1tuyapid", DeviceMopFloorDetailActivity.class, "p2p_map", "true");
        KeptSweeper.RobotSide.send(robot, 0, t1Map());
        await("map drawn", () -> detail.binding.rmView.mapBitmap != null && detail.binding.rmView.mapWidth == 60);
    }

    @Test
    public void anM1DrawsThePathItsRobotSent() throws Exception {
        String robot = DeviceKindsTest.paired();
        KeptSweeper.RobotSide.path(robot, 1, "0A0A000B0A000C0A000C0B00");
        DeviceM1DetailActivity detail = detail(robot, "m1tuyapid", DeviceM1DetailActivity.class);
        await("path drawn", () -> detail.binding.rmView.pathPoints.size() == 4);
    }

    /** Its delete asks first, its question above Cancel and Confirm side by side: Cancel keeps the record, Confirm deletes it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void anM3sHistoryListsItsRecordsWhichOpenWithTheirMapAndOneIsDeleted() throws Exception {
        String robot = DeviceKindsTest.paired();
        record(robot, 120, M280MapTest.roomMap(), path(0, 0, 100, 0));
        record(robot, 60, M280MapTest.roomMap(), path(0, 0, 0, 100));
        DeviceM3DetailActivity detail = detail(robot, "m3tuyapid", DeviceM3DetailActivity.class);
        detail.binding.title.findViewById(R.id.iv_right_btn).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        await("rows shown", () -> settings.binding.lvRunHistory.isShown());
        settings.binding.lvRunHistory.performClick();
        HistoryCleanRecordListNewActivity list = next(settings, HistoryCleanRecordListNewActivity.class);
        await("records shown", () -> list.records.size() == 2);

        row(list.binding.rvList, 2).performClick();   // under the summary head, the older record
        HistoryMopFloorRecordDetailActivity record = next(list, HistoryMopFloorRecordDetailActivity.class);
        await("map drawn", () -> record.binding.rvMap.mapBitmap);

        list.findViewById(R.id.iv_right_btn).performClick();   // edit
        row(list.binding.rvList, 1).findViewById(R.id.cb_select).performClick();
        Finger.tap(list.binding.tvDelete);
        Dialog confirm = await("confirm dialog", ShadowDialog::getLatestDialog);
        TextView question = confirm.findViewById(R.id.tv_content);
        TextView cancel = confirm.findViewById(R.id.tv_confirm);   // the caller's Cancel, as it reports true
        TextView go = confirm.findViewById(R.id.tv_cancel);
        assertEquals("Cancel", cancel.getText().toString());
        assertEquals("Confirm", go.getText().toString());
        int[] q = new int[2], c = new int[2], g = new int[2];
        question.getLocationInWindow(q);
        cancel.getLocationInWindow(c);
        go.getLocationInWindow(g);
        assertTrue(q[1] + question.getHeight() <= c[1]);   // the question, then Cancel | Confirm in one row
        assertEquals(c[1], g[1]);
        assertTrue(c[0] + cancel.getWidth() <= g[0]);
        Finger.tap(cancel);
        Thread.sleep(600);   // a delete would have landed by now
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing());
        assertEquals(2, list.records.size());

        Finger.tap(list.binding.tvDelete);
        Finger.tap(await("confirm dialog", ShadowDialog::getLatestDialog).findViewById(R.id.tv_cancel));
        await("record deleted", () -> list.records.size() == 1);
    }

    /** An M1 that cleaned twice today (paths of 3 and 4 points): its history, opened from its settings. */
    public static HistoryClearRecordListActivity m1History(String robot) throws Exception {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        KeptSweeper.RobotSide.path(robot, 1, "0A0A000B0A000C0A00");
        KeptSweeper.RobotSide.cleaning(robot, day + "0900" + "030" + "025" + "00001");
        KeptSweeper.RobotSide.path(robot, 2, "0A0A000A0B000A0C000A0D00");
        KeptSweeper.RobotSide.cleaning(robot, day + "1000" + "020" + "015" + "00002");
        DeviceM1DetailActivity detail = detail(robot, "m1tuyapid", DeviceM1DetailActivity.class);
        detail.binding.rhView.openDeviceSetting();
        DeviceSettingNewActivity settings = next(detail, DeviceSettingNewActivity.class);
        settings.binding.lvRunHistory.performClick();
        HistoryClearRecordListActivity list = next(settings, HistoryClearRecordListActivity.class);
        await("records shown", () -> list.gyroscopeAdapter != null && list.gyroscopeAdapter.getData().size() == 2);
        return list;
    }

    @Test
    public void anM1sHistoryListsItsRecordsWhichOpenWithTheirPathAndOneIsDeleted() throws Exception {
        HistoryClearRecordListActivity list = m1History(DeviceKindsTest.paired());
        row(list.binding.rvList, 2).performClick();   // under the summary head, the older record
        HistoryClearRecordDetailActivity record = next(list, HistoryClearRecordDetailActivity.class);
        await("path drawn", () -> record.binding.rvMap.points.size() == 3);

        list.toggleEditMode();
        ShadowLooper.idleMainLooper();
        row(list.binding.rvList, 1).findViewById(R.id.iv_delete).performClick();
        await("record deleted", () -> list.gyroscopeAdapter.getData().size() == 1);
    }

    /** An empty path has no point to draw, on the detail screen or in the history. */
    @Test
    public void anM1sEmptyPathDrawsNoPoint() throws Exception {
        String robot = DeviceKindsTest.paired();
        KeptSweeper.RobotSide.path(robot, 1, "");
        KeptSweeper.RobotSide.cleaning(robot, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "0900030025" + "00001");
        DeviceM1DetailActivity detail = detail(robot, "m1tuyapid", DeviceM1DetailActivity.class);
        await("path read", () -> detail.binding.rmView.pathLabels.size() == 1);
        assertTrue(detail.binding.rmView.pathPoints.isEmpty());
        detail.binding.rhView.openDeviceSetting();
        DeviceSettingNewActivity settings = next(detail, DeviceSettingNewActivity.class);
        settings.binding.lvRunHistory.performClick();
        HistoryClearRecordListActivity list = next(settings, HistoryClearRecordListActivity.class);
        await("record shown", () -> list.gyroscopeAdapter != null && list.gyroscopeAdapter.getData().size() == 1);
        row(list.binding.rvList, 1).performClick();
        HistoryClearRecordDetailActivity record = next(list, HistoryClearRecordDetailActivity.class);
        await("path read", () -> record.viewModel.gryroscopeList.getValue() != null);
        assertTrue(record.binding.rvMap.points.isEmpty());
    }

    /** A T1 with two saved maps: its map management, opened from its settings, once it lists them. */
    public static DeviceT1MapManagementActivity t1Maps(String robot) throws Exception {
        DeviceT1MapManagementActivity maps = t1MapManagement(robot, "aa0002000103");
        await("maps listed", () -> maps.mapLoaded && maps.mapAdapter.getItemCount() == 2);
        return maps;
    }

    /**
     * A T1 (with the fields given) with two saved maps of the file given and its map saving switch
     * (dp 112) as given: its settings, opened from its detail screen, with map management shown.
     */
    private static DeviceSettingNewActivity t1Settings(String robot, String mapSaving, byte[] map,
                                                       Class<? extends Activity> screen, String... fields) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        KeptSweeper.RobotSide.map(robot, now - 600, "0_0_1_map.bin", map);
        KeptSweeper.RobotSide.map(robot, now, "0_0_2_map.bin", map);
        dps(robot).put("112", mapSaving);
        Activity detail = detail(robot, "t1tuyapid", screen, fields);
        ((RobotHandleView) detail.findViewById(R.id.rh_view)).openDeviceSetting();
        DeviceSettingNewActivity settings = next(detail, DeviceSettingNewActivity.class);
        await("map management shown", () -> settings.binding.lvMapManagement.isShown());
        return settings;
    }

    /** A T1 with two saved maps and its map saving switch (dp 112) as given: its map management, opened from its settings. */
    private static DeviceT1MapManagementActivity t1MapManagement(String robot, String mapSaving) throws Exception {
        DeviceSettingNewActivity settings = t1Settings(robot, mapSaving, t1Map(), DeviceMopFloorDetailActivity.class);
        settings.binding.lvMapManagement.performClick();
        return next(settings, DeviceT1MapManagementActivity.class);
    }

    /**
     * The map list frame (type 0x39) with which a robot answers the map list request: the count,
     * then for each map its id, its name in 64 bytes and 01 for the map in use, then the checksum.
     */
    private static String mapList(String... names) {
        StringBuilder msg = new StringBuilder("3901").append(String.format("%02x", names.length));
        for (int i = 0; i < names.length; i++) {
            msg.append(String.format("%08x", i + 1));
            byte[] name = Arrays.copyOf(names[i].getBytes(StandardCharsets.UTF_8), 64);
            for (byte b : name) msg.append(String.format("%02x", b));
            msg.append(i == 0 ? "01" : "00");
        }
        int sum = 0;
        for (int i = 0; i < msg.length(); i += 2) sum += Integer.parseInt(msg.substring(i, i + 2), 16);
        return "aa00" + String.format("%02x", msg.length() / 2) + msg + String.format("%02x", sum & 0xFF);
    }

    /** Waits until the robot keeps no saved map. */
    private static void awaitSavedMapsRemoved(String robot) throws Exception {
        int[] kept = {-1};
        await("saved maps removed", () -> {
            KeptSweeper.INSTANCE.getSweeperMultiMapHistoryData(robot, 50, 0, new IThingResultCallback<SweeperHistory>() {
                @Override
                public void onSuccess(SweeperHistory history) {
                    kept[0] = history.getTotalCount();
                }

                @Override
                public void onError(String code, String message) {
                }
            });
            return kept[0] == 0;
        });
    }

    @Test
    public void aT1sMapManagementListsItsSavedMaps() throws Exception {
        t1Maps(DeviceKindsTest.paired());
    }

    @Test
    public void aT1sMapManagementWithMapSavingOffRemovesItsSavedMaps() throws Exception {
        String robot = DeviceKindsTest.paired();
        t1MapManagement(robot, "aa0002000002");
        awaitSavedMapsRemoved(robot);
    }

    /** A T1-oppo's settings open the older map management, which reads the map list that the robot answered. */
    @Test
    public void aT1OpposMapManagementWithMapSavingOffRemovesItsSavedMaps() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceSettingNewActivity settings = t1Settings(robot, "aa0002000002", M280MapTest.roomMap(),
                DeviceN3DetailActivity.class, "submodel", "T1-oppo");
        String maps = mapList("Map1", "Map2");
        KeptCloud.INSTANCE.report(robot, "{\"15\":\"" + maps + "\"}", System.currentTimeMillis());
        await("map list kept", () -> maps.equals(TuyaDeviceHandleUtils.getInstance().getMapData()));
        settings.binding.lvMapManagement.performClick();
        next(settings, DeviceMapManagementActivity.class);
        awaitSavedMapsRemoved(robot);
    }
}
