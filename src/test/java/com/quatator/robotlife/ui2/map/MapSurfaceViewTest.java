package com.quatator.robotlife.ui2.map;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calverex.smart.optimus.sdk.KeptSweeper;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.brirolin.M280MapTest;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.detail.DeviceM3DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

/** The M3 detail's map: device updates are throttled, and the last one is drawn when its window ends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapSurfaceViewTest.ValidSurface.class)
public class MapSurfaceViewTest extends TestApi {
    /** A surface that the map can draw on. */
    @Implements(SurfaceView.class)
    public static class ValidSurface extends ShadowSurfaceView {
        final Surface surface = new Surface(new SurfaceTexture(0));
        public final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
            }

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    @Test
    public void aDeviceUpdateAfterACriticalDrawIsDrawnWhenItsWindowEnds() throws Exception {
        String robot = DeviceKindsTest.paired();
        IndexFragment tab = DeviceKindsTest.homeTab("throttle-" + robot + "@example.com", robot, "m3tuyapid", "ap1tuyapid", "p2p_map", "true");
        tab.binding.clDeviceContainer.performClick();
        DeviceM3DetailActivity detail = Robolectric.buildActivity(DeviceM3DetailActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        KeptSweeper.RobotSide.send(robot, 0, M280MapTest.roomMap());
        MapSurfaceView map = detail.findViewById(R.id.map_surface_view_of_whole_house);
        await("map drawn", () -> map.mapEditInfo != null);
        // The host makes no surfaces: the map is told that its surface is there.
        ValidSurface surface = Shadow.extract(map);
        for (SurfaceHolder.Callback callback : surface.holder.getCallbacks()) callback.surfaceCreated(surface.holder);
        MapSurfaceView.DrawingHandler drawing = (MapSurfaceView.DrawingHandler) map.workHandler;
        ShadowLooper drawThread = shadowOf(drawing.getLooper());
        drawThread.idle();

        // Two updates inside one window: the second waits for the delayed flush.
        map.sendDataUpdateDraw();
        drawThread.idle();
        map.sendDataUpdateDraw();
        drawThread.idle();
        // A critical draw drops that flush.
        map.sendCriticalDraw();
        drawThread.idle();
        map.sendDataUpdateDraw();
        drawThread.idle();
        assertEquals(MapSurfaceView.DrawMapMessageType.FromDevice, drawing.pendingType);

        drawThread.idleFor(Duration.ofMillis(MapSurfaceView.DrawingHandler.DEVICE_INTERVAL_MS));
        assertNull(drawing.pendingType);
    }
}
