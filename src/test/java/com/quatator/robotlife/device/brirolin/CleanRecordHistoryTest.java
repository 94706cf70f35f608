package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.brirolin.FakeSdkCloud;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.history_clear_record_detail.HistoryMopFloorRecordDetailViewModel;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryCleanRecordListNewActivity;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A camera-SDK robot's cleaning history, as its settings open it: the records are the SDK cloud's
 * clean-record messages, a record's map is the image of its single message, and deleting records
 * deletes their messages one by one.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanRecordHistoryTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        TestApi.stop();
    }

    private static String record(String id, String cleanRecord) {
        return "{\"id\":\"" + id + "\",\"time\":1700000000,\"tag\":{\"extra\":{\"data\":\"{\\\"CleanRecord\\\":\\\"" + cleanRecord + "\\\"}\"}}}";
    }

    @Test
    public void recordsListTheirMapAndAreDeletedByMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        // A map file: lengths in its 100-byte head (map 3 bytes, path 2), then the map and the path.
        char[] file = new char[105];
        file[5] = 3;
        file[9] = 2;
        for (int i = 0; i < 5; i++) file[100 + i] = (char) (i + 1);
        try (FakeSdkCloud cloud = new FakeSdkCloud("/map.bin", new String(file),
                "/v2/cloud/events/", "{\"ok\":1,\"code\":200,\"data\":{\"total\":2,\"items\":["
                        + record("cam-3:1", "1700000000_25_40_1_2_3_4") + "," + record("cam-3:2", "1700090000_30_50_1_2_3_4") + "]}}",
                "/v2/cloud/event/delete-by-id", "{\"ok\":1,\"code\":200}")) {
            cloud.answer("/v2/cloud/event/", "{\"ok\":1,\"code\":200,\"data\":{\"id\":\"cam-3:1\",\"image\":\"" + cloud.url() + "/map.bin\"}}");
            HomeDeviceInfoBean bean = new HomeDeviceInfoBean();
            bean.setThird_dev_id("cam-3");
            bean.setHardware_sdk_source(IOTConfig.IotPlatform.BRIROLIN.value);
            bean.setDevice_model_name_for_show("M");
            BriroLinDevice device = new BriroLinDevice(bean);
            device.init(true);

            AppCompatActivity settings = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            HistoryCleanRecordListNewActivity.startActivity(settings, "hd-3", "cam-3", 0, 0, "M", device);
            HistoryCleanRecordListNewActivity list = Robolectric.buildActivity(HistoryCleanRecordListNewActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            await("records shown", () -> list.records.size() == 2);
            assertTrue(cloud.requests.stream().anyMatch(r -> r.startsWith("GET /v2/cloud/events/cam-3/") && r.contains("tags=x%3Acleaner_record")));
            assertEquals("cam-3:1", list.records.get(0).getBucket());

            // A record's detail asks its model for the map of the record's message.
            HistoryMopFloorRecordDetailViewModel detail = new HistoryMopFloorRecordDetailViewModel();
            detail.getDeviceMapAndPathData(JSON.parseObject(JSON.toJSONString(list.records.get(0)), SweeperHistoryBean.class), device);
            byte[] map = await("map", () -> detail.laserMap.getValue());
            assertArrayEquals(new byte[]{1, 2, 3}, map);
            assertArrayEquals(new byte[]{4, 5}, detail.laserPath.getValue());
            assertTrue(cloud.requests.stream().anyMatch(r -> r.startsWith("GET /v2/cloud/event/cam-3:1 | ")));

            // Edit, select all, delete: each record's message is deleted by its id.
            list.findViewById(R.id.iv_right_btn).performClick();
            list.findViewById(R.id.tv_right_btn).performClick();
            list.binding.tvDelete.performClick();
            Dialog confirm = await("confirm dialog", ShadowDialog::getLatestDialog);
            confirm.findViewById(R.id.tv_cancel).performClick();   // the button that says to go on
            await("records deleted", () -> list.records.isEmpty());
            List<String> deletes = cloud.requests.stream().filter(r -> r.startsWith("POST /v2/cloud/event/delete-by-id"))
                    .map(r -> JSON.parseObject(r.substring(r.lastIndexOf("| ") + 2)).getJSONArray("id").getString(0))
                    .sorted().collect(Collectors.toList());
            assertEquals(List.of("cam-3:1", "cam-3:2"), deletes);
            device.release();
        }
    }
}
