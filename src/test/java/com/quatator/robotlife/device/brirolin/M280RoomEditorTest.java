package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.device.brirolin.M280Home.dataPoint;
import static com.quatator.robotlife.device.brirolin.M280Home.next;
import static com.quatator.robotlife.device.brirolin.M280Home.stream;
import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;

import android.view.SurfaceHolder;
import android.view.View;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.mapEdit.SectorEditActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** The M280 detail's title bar opens the room editor, whose split reaches the robot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = M280MapTest.DrawableSurface.class)
public class M280RoomEditorTest extends TestApi {
    private static final String ROBOT = "M280-rooms";

    @Test
    public void theTitleBarOpensTheRoomEditorWhoseSplitReachesTheRobot() throws Exception {
        DeviceBriroLinDetailActivity detail = M280Home.detail(M280Home.homeTab("m280-rooms@example.com", ROBOT));
        stream(detail.device, 0xe7, M280MapTest.roomMap());
        await("map parsed", () -> detail.device.getCurrentMap().getValue());

        detail.binding.title.findViewById(R.id.iv_sec_right_btn).performClick();
        SectorEditActivity rooms = next(detail, SectorEditActivity.class);
        M280MapTest.DrawableSurface surface = Shadow.extract(rooms.binding.map);
        for (SurfaceHolder.Callback callback : surface.holder.getCallbacks()) callback.surfaceCreated(surface.holder);
        rooms.binding.divideMode.setChecked(true);
        View editor = rooms.binding.map;
        M280MapTest.tap(editor, editor.getWidth() / 4f, editor.getHeight() / 4f);
        await("split line", () -> rooms.binding.map.isCanSplit());
        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        rooms.binding.save.performClick();
        assertEquals(0x1C, await("split sent", () -> dataPoint(ROBOT, 172))[3]);
    }
}
