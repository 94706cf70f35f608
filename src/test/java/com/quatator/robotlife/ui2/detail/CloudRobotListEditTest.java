package com.quatator.robotlife.ui2.detail;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui2.detail.CloudRobotMapTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.KeptSweeper;
import com.dorsarel.dialog.InputDialog;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.Finger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceT1MapManagementActivity;
import com.quatator.robotlife.ui.index.DeviceKindsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists that device cloud robots' settings open and that the user edits from the list itself:
 * the M1's cleaning history, whose title's edit picture gives each row its delete icon, and the
 * T1's saved maps, renamed and deleted from their rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRobotListEditTest extends TestApi {
    @Test
    public void anM1sHistoryEditPictureGivesTheRowsTheDeleteIconsThatDeleteThem() throws Exception {
        HistoryClearRecordListActivity list = CloudRobotMapTest.m1History(DeviceKindsTest.paired());
        assertEquals(View.GONE, row(list.binding.rvList, 1).findViewById(R.id.iv_delete).getVisibility());

        View edit = list.findViewById(R.id.iv_right_btn);
        edit.performClick();
        View first = row(list.binding.rvList, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_delete).getVisibility());
        while (shadowOf(list).getNextStartedActivity() != null) { }   // what the screens before it opened
        first.performClick();                         // while editing, a row opens no record
        assertNull(shadowOf(list).getNextStartedActivity());
        first.findViewById(R.id.iv_delete).performClick();
        await("one deleted", () -> list.gyroscopeAdapter.getData().size() == 1);
        row(list.binding.rvList, 1).findViewById(R.id.iv_delete).performClick();
        await("both deleted", () -> list.gyroscopeAdapter.getData().isEmpty());
        Thread.sleep(UIUtils.MULTI_CLICK_INTERVAL);   // a second tap, not a double tap
        edit.performClick();
        assertFalse(list.editMode);
    }

    @Test
    public void aT1sSavedMapIsRenamedAndAnotherDeletedFromTheirRows() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceT1MapManagementActivity maps = CloudRobotMapTest.t1Maps(robot);

        row(maps.binding.mapData, 0).findViewById(R.id.edit_img).performClick();
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.input.setText("  ");                  // no name: nothing to confirm
        assertFalse(rename.confirmButton.isEnabled());
        rename.input.setText("Kitchen");
        Finger.tap(rename.confirmButton);
        await("renamed", () -> "Kitchen".equals(name(maps, 0)));
        assertEquals("map2", name(maps, 1));

        row(maps.binding.mapData, 1).findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("deleted", () -> maps.mapAdapter.getItemCount() == 1);
        assertEquals("Kitchen", name(maps, 0));
        List<SweeperHistory> kept = new ArrayList<>();
        KeptSweeper.INSTANCE.getSweeperMultiMapHistoryData(robot, 50, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory result) {
                kept.add(result);
            }

            @Override
            public void onError(String code, String message) {
            }
        });
        List<SweeperHistoryBean> left = await("kept maps", () -> kept.isEmpty() ? null : kept.get(0)).getDatas();
        assertEquals(1, left.size());   // the renamed one
        assertTrue(left.get(0).getFile().endsWith(maps.mapDataList.get(0).getFileUrl()));
    }

    private static String name(DeviceT1MapManagementActivity maps, int position) {
        return ((TextView) row(maps.binding.mapData, position).findViewById(R.id.tv_map_name_1)).getText().toString();
    }
}
