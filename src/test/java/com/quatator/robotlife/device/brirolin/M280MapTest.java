package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.device.brirolin.M280Home.awaitValue;
import static com.quatator.robotlife.device.brirolin.M280Home.dataPoint;
import static com.quatator.robotlife.device.brirolin.M280Home.next;
import static com.quatator.robotlife.device.brirolin.M280Home.recreated;
import static com.quatator.robotlife.device.brirolin.M280Home.stream;
import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity.CleanControlButtonState;
import com.quatator.robotlife.ui2.settings.mapEdit.ForbidEditActivity;
import com.quatator.robotlife.ui2.settings.mapEdit.SectorEditActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;

import net.jpountz.lz4.LZ4Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * A map that the M280's stream hands in (packet 0xe7: a 24-byte head and the LZ4-packed grid of a
 * room map) is parsed with no native map library, drawn by the detail screen's map, and edited:
 * a zone cleaned from the detail screen and a forbidden area saved on its editor, each reaching
 * the robot's link as its frame; the title bar's room editor (the M280 has rooms) opens on the
 * map and lays a split line across a room. (Its split itself is the native map library's.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = M280MapTest.DrawableSurface.class)
public class M280MapTest extends TestApi {
    private static final String ROBOT = "M280-map";
    private static final int SIZE = 60;

    @Test
    public void aStreamedMapIsDrawnAndEditedOnTheMapScreens() throws Exception {
        IndexFragment tab = M280Home.homeTab("m280-map@example.com", ROBOT);
        DeviceBriroLinDetailActivity detail = M280Home.detail(tab);
        // The screen waits for the map list, then five seconds for the robot's map.
        await("map list pulled", () -> !detail.isMapLoadPending());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        stream(detail.device, 0xe7, roomMap());
        MapEditInfoBean map = await("map parsed", () -> detail.device.getCurrentMap().getValue());
        assertEquals(SIZE, map.getMapDataBean().getMap_width());
        assertEquals(2, map.getMapDataBean().getHouseBeanList().size());
        await("map drawn", () -> detail.binding.mapSurfaceViewOfWholeHouse.mapEditInfo == map);

        detail.binding.tvModePartZone.performClick();   // the zone tab comes with one zone
        await("zone drawn", () -> detail.cleanButtonState == CleanControlButtonState.Play);
        detail.binding.cleanControl.performClick();
        byte[] zone = await("zone sent", () -> dataPoint(ROBOT, 179));
        assertEquals(0x28, zone[3]);                      // the plan-zone frame
        assertEquals(1, zone[5]);                         // one zone
        awaitValue(ROBOT, 3, Mode.Zone.getInertialValue());

        detail.binding.tvForbiddenSetting.performClick();
        ForbidEditActivity forbid = next(detail, ForbidEditActivity.class);
        forbid.binding.addForbidFrame.performClick();
        forbid.binding.save.performClick();
        byte[] area = await("forbidden area sent", () -> dataPoint(ROBOT, 118));
        assertEquals(0x1A, area[3]);
        assertEquals(1, area[4]);

        Thread.sleep(DoubleUtils.DOUBLE_CLICK_INTERVAL);
        View roomEditor = detail.binding.title.findViewById(R.id.iv_sec_right_btn);   // the title bar's room editor
        assertEquals(View.VISIBLE, roomEditor.getVisibility());
        roomEditor.performClick();
        SectorEditActivity rooms = next(detail, SectorEditActivity.class);
        // The host makes no surfaces: the room editor's map is told that its surface is there.
        DrawableSurface surface = Shadow.extract(rooms.binding.map);
        for (SurfaceHolder.Callback callback : surface.holder.getCallbacks()) callback.surfaceCreated(surface.holder);
        rooms.binding.divideMode.setChecked(true);
        // A tap on the left room picks it: the editor lays a split line across it.
        View editor = rooms.binding.map;
        tap(editor, editor.getWidth() / 4f, editor.getHeight() / 4f);
        await("split line", () -> rooms.binding.map.isCanSplit());
        // Recreated after a configuration change, the room editor still has the robot.
        assertFalse(recreated(rooms).isFinishing());
    }

    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The host's surface, which can be drawn on as a device's can (the host's gives no canvas). */
    @Implements(SurfaceView.class)
    public static class DrawableSurface extends ShadowSurfaceView {
        public final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
            }
        };

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /**
     * A room map (head version 1): two rooms, 5 and 6 (cells id << 2), side by side inside a wall
     * (3), with a few obstacles, packed by LZ4 after the head.
     */
    public static byte[] roomMap() {
        byte[] grid = new byte[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                boolean wall = x == 0 || y == 0 || x == SIZE - 1 || y == SIZE - 1 || x == SIZE / 2;
                boolean obstacle = (x * 7 + y * 13) % 41 == 0;
                grid[y * SIZE + x] = (byte) (wall || obstacle ? 3 : (x < SIZE / 2 ? 5 : 6) << 2);
            }
        }
        byte[] packed = LZ4Factory.safeInstance().fastCompressor().compress(grid);
        ByteBuffer head = ByteBuffer.allocate(24 + packed.length);
        head.put((byte) 1).put(new byte[3]).putShort((short) SIZE).putShort((short) SIZE)
                .putShort((short) 300).putShort((short) 300).put(new byte[2])
                .putShort((short) 50).putShort((short) 50).putInt(grid.length)
                .put((byte) packed.length).put((byte) (packed.length >> 8)).put(packed);
        return head.array();
    }
}
