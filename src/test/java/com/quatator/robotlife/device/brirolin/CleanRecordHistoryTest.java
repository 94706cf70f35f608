package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brirolin.TestSdkCloud;
import com.brirolin.core.cloud.message.CloudMessage;
import com.brirolin.core.data.structure.Resp;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.brirolin.server.SdkCloud;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.history_clear_record_detail.HistoryMopFloorRecordDetailActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryCleanRecordListNewActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * An M280's settings and cleaning history, as its detail screen opens them: the settings show their
 * rows, the history lists the clean-record events that the SDK cloud keeps, a tapped record opens
 * its detail with the map of its event, and deleting records deletes their events.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanRecordHistoryTest extends TestApi {
    @Test
    public void theSettingsShowTheHistoryWhoseRecordsOpenTheirMapAndAreDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCloud cloud = TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        String token = signUp("history@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat").getJSONObject("data").getString("home_id");
        JSONObject kept = post("api/v7/device/add", "access_token", token, "home_id", home, "third_dev_id", "M280-3",
                "third_product_id_tuya", "m280key", "name", "Hall robot").getJSONObject("data");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        // Two cleanings the robot reported. A map file: lengths in its 100-byte head (a room map,
        // path 2 bytes), then the map and the path.
        byte[] map = M280MapTest.roomMap();
        byte[] file = ByteBuffer.allocate(100 + map.length + 2).putInt(2, map.length).putInt(6, 2)
                .position(100).put(map).put(new byte[]{4, 5}).array();
        long now = System.currentTimeMillis() / 1000;
        String older = cloud.addEvent("M280-3", "x:cleaner_record", now - 7200,
                "{\"CleanRecord\":\"" + (now - 7200) + "_30_50_1_2_3_4\"}", file);
        String newer = cloud.addEvent("M280-3", "x:cleaner_record", now - 3600,
                "{\"CleanRecord\":\"" + (now - 3600) + "_25_40_1_2_3_4\"}", file);
        // A cleaning from before the 30 days that the history covers is not listed.
        long stale = now - 32 * 24 * 3600;
        cloud.addEvent("M280-3", "x:cleaner_record", stale, "{\"CleanRecord\":\"" + stale + "_20_30_1_2_3_4\"}", file);
        // The device as the home tab makes it from the device list.
        BriroLinDevice robot = new BriroLinDevice(kept.toJavaObject(HomeDeviceInfoBean.class));
        robot.init(true);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        new DeviceSettingActivity.Builder(detail).setDevice(robot).build();
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        await("rows shown", () -> settings.binding.lvRunHistory.isShown());
        assertTrue(settings.binding.lvTimesTask.isShown());
        assertTrue(settings.binding.lvMapManagement.isShown());

        settings.binding.lvRunHistory.performClick();
        HistoryCleanRecordListNewActivity list = Robolectric.buildActivity(HistoryCleanRecordListNewActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        await("records shown", () -> list.records.size() == 2);
        assertEquals(newer, list.records.get(0).getBucket());
        list.binding.rvList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.binding.rvList.layout(0, 0, 480, 800);
        list.binding.rvList.getChildAt(2).performClick();   // under the summary head, the older record
        Intent toRecord = shadowOf(list).getNextStartedActivity();
        assertEquals(HistoryMopFloorRecordDetailActivity.class.getName(), toRecord.getComponent().getClassName());
        ActivityController<HistoryMopFloorRecordDetailActivity> recordScreen = Robolectric.buildActivity(
                HistoryMopFloorRecordDetailActivity.class, toRecord).setup();
        HistoryMopFloorRecordDetailActivity record = recordScreen.get();
        assertArrayEquals(map, await("map", () -> record.viewModel.laserMap.getValue()));
        assertArrayEquals(new byte[]{4, 5}, record.viewModel.laserPath.getValue());
        await("map drawn", () -> record.binding.rvMap.mapBitmap);
        // Recreated after a configuration change, the record is still shown as the robot's.
        assertEquals(View.GONE, recordScreen.recreate().get().binding.llCleanStatus.getVisibility());

        // Edit, select all, delete: each record's event is deleted.
        list.findViewById(R.id.iv_right_btn).performClick();
        list.findViewById(R.id.tv_right_btn).performClick();
        list.binding.tvDelete.performClick();
        Dialog confirm = await("confirm dialog", ShadowDialog::getLatestDialog);
        confirm.findViewById(R.id.tv_cancel).performClick();   // the button that says to go on
        await("records deleted", () -> list.records.isEmpty());
        List<Resp<?>> asked = new ArrayList<>();
        CloudMessage.queryMessageById(older, asked::add);
        CloudMessage.queryMessageById(newer, asked::add);
        await("asked", () -> asked.size() == 2);
        assertTrue(!asked.get(0).getSuccess() && !asked.get(1).getSuccess());
        robot.release();
    }
}
