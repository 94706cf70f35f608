package com.quatator.robotlife.ui2.detail;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.calverex.smart.optimus.sdk.KeptSweeper;
import com.quatator.robotlife.device.brirolin.M280MapTest;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.map.MapSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The M3 detail's map: what the map view adds to its parent lands on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = M280MapTest.DrawableSurface.class)
public class M3MapOverlayTest extends TestApi {
    @Test
    public void anOverlayAddedByTheMapLandsOnItsPointOfTheMap() throws Exception {
        String robot = DeviceKindsTest.paired();
        IndexFragment tab = DeviceKindsTest.homeTab("overlay-" + robot + "@example.com", robot, "m3tuyapid", "ap1tuyapid", "p2p_map", "true");
        tab.binding.clDeviceContainer.performClick();
        DeviceM3DetailActivity detail = Robolectric.buildActivity(DeviceM3DetailActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        KeptSweeper.RobotSide.send(robot, 0, M280MapTest.roomMap());
        MapSurfaceView map = detail.binding.mapSurfaceViewOfWholeHouse;
        await("map drawn", () -> map.mapEditInfo != null);

        // The map's own point that shows at its middle: map points go to the view affinely.
        float[] origin = map.mapPointToScreenPoint(0, 0), unitX = map.mapPointToScreenPoint(1, 0), unitY = map.mapPointToScreenPoint(0, 1);
        float ax = unitX[0] - origin[0], ay = unitX[1] - origin[1], bx = unitY[0] - origin[0], by = unitY[1] - origin[1];
        float cx = map.getWidth() / 2f - origin[0], cy = map.getHeight() / 2f - origin[1], det = ax * by - bx * ay;
        View overlay = new View(detail);
        map.addMapOverlayView(overlay, (cx * by - bx * cy) / det, (ax * cy - cx * ay) / det);
        ShadowLooper.idleMainLooper();

        int[] mapAt = new int[2], overlayAt = new int[2];
        map.getLocationInWindow(mapAt);
        overlay.getLocationInWindow(overlayAt);
        assertTrue(map.getWidth() > 0 && map.getHeight() > 0);
        assertEquals(mapAt[0] + map.getWidth() / 2f, overlayAt[0], 1);
        assertEquals(mapAt[1] + map.getHeight() / 2f, overlayAt[1], 1);
    }
}
