package com.dorsarel.lib.livi.a8.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui.IntentBuilder;
import com.dorsarel.lib.livi.map.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The map editors save in steps: the edit goes to the robot, the robot confirms it on its data
 * point, the app asks for the new map, and the editor closes when that map comes.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneScreensTest {
    private Robot robot;
    private MapBean map;

    @Before
    public void setUp() {
        robot = new Robot();
        map = Robot.twoRooms(7);
        DeviceManager.getInstance().progressData.setValue(map);
        DeviceManager.getInstance().moduleListData.setValue(new ArrayList<>(Arrays.asList(map)));
    }

    @After
    public void tearDown() {
        robot.close();
    }

    private <T extends Activity> T open(Class<T> screen) {
        return robot.open(screen, new Intent(robot.app, screen).putExtras(new IntentBuilder().setMode(7).extras));
    }

    /** The robot confirms on a data point, then the new map comes. */
    private void robotAnswers(String dp) {
        DeviceManager.getInstance().mapData.setValue(Collections.singletonMap(dp, 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The map on a 1000 px screen, drawn once it has rendered. */
    private void show(MapView mapView) throws InterruptedException {
        mapView.layout(0, 0, 1000, 1000);
        robot.until(() -> mapView.getMapParms().cachedBitmap != null);
        mapView.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));
    }

    /** A finger goes down at (x, y), then the system takes the gesture away. */
    private static void downThenCancelled(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
    }

    private void newMapComes() {
        DeviceManager.getInstance().progressData.setValue(map);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRoomsCleanModeIsSavedOnTheRobot() throws Exception {
        DeviceZoneCleanModeActivity screen = open(DeviceZoneCleanModeActivity.class);
        screen.mapTouchListener.onLevelChanged(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        screen.findViewById(R.id.ivOK).performClick();
        assertEquals("{\"createBinaryCommand\":\"7,[3, 0, 0],0\"}", robot.sent());
        robotAnswers("123");
        assertEquals("{\"createIntModeCommand\":\"7\"}", robot.sent());
        assertFalse(screen.isFinishing());
        newMapComes();
        assertTrue(screen.isFinishing());
        assertEquals(-7, shadowOf(screen).getResultCode());
    }

    @Test
    public void theRoomOrderIsSavedAsTapped() throws Exception {
        DeviceZoneCleanOrderActivity screen = open(DeviceZoneCleanOrderActivity.class);
        robot.until(() -> screen.mapView.getMapParms().levelSizes != null);
        screen.mapTouchListener.onLevelChanged(4);
        screen.mapTouchListener.onLevelChanged(3);
        screen.findViewById(R.id.ivOK).performClick();
        assertEquals("{\"createIntArrayCommand\":\"7,[4, 3]\"}", robot.sent());
        robotAnswers("125");
        assertEquals("{\"createIntModeCommand\":\"7\"}", robot.sent());
        newMapComes();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAddedCleanLocationIsSavedOnTheRobot() throws Exception {
        DeviceLocationZoneActivity screen = open(DeviceLocationZoneActivity.class);
        MapView mapView = screen.mapView;
        show(mapView);
        screen.findViewById(R.id.llAddLocation).performClick();
        assertEquals(1, mapView.getMapParms().getOverlays().size());
        Thread.sleep(400); // the screen's buttons take one click per 400 ms
        screen.findViewById(R.id.ivOK).performClick();
        String sent = robot.sent();
        assertTrue(sent, sent.startsWith("{\"createScheduleCommand\":\"7,1,[{"));
        robotAnswers("133");
        assertEquals("{\"createTextOnlyCommand\":\"onePic\"}", robot.sent());
        newMapComes();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noGoZonesAreSavedWhenTheRobotConfirmsEachKind() throws Exception {
        DeviceForbiddenZoneActivity screen = open(DeviceForbiddenZoneActivity.class);
        show(screen.mapView);
        screen.findViewById(R.id.llCleanForbidden).performClick();
        assertEquals(1, screen.mapView.getMapParms().mapSource.getForbiddenZones().size());
        Thread.sleep(400);
        screen.findViewById(R.id.tvSave).performClick();
        String sent = robot.sent();
        assertTrue(sent, sent.contains("\"zones\":\"[{"));
        robotAnswers("119");
        robotAnswers("120");
        assertFalse(screen.isFinishing());
        robotAnswers("121");
        assertEquals("{\"createTextOnlyCommand\":\"onePic\"}", robot.sent());
        newMapComes();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDivisionLineDragThatTheSystemCancelsLeavesTheSaveWorking() throws Exception {
        DeviceZoneEditActivity screen = open(DeviceZoneEditActivity.class);
        show(screen.mapView);
        screen.findViewById(R.id.llZoneDivision).performClick();
        screen.mapTouchListener.onLevelChanged(3);
        MapRenderer parms = screen.mapView.getMapParms();
        float[] m = parms.getMatrixValues(false);
        // on the line's first end
        float x = parms.mapPoint[0] * m[Matrix.MSCALE_X] + m[Matrix.MTRANS_X];
        float y = parms.mapPoint[1] * m[Matrix.MSCALE_Y] + m[Matrix.MTRANS_Y];
        downThenCancelled(screen.mapView, x, y);
        Thread.sleep(400);
        screen.findViewById(R.id.ivOK).performClick();
        assertEquals("{\"createArrayCommand\":\"7,3,[0, 2, 9, 2]\"}", robot.sent());
    }

    @Test
    public void aNoGoZoneDragThatTheSystemCancelsLeavesTheSaveWorking() throws Exception {
        DeviceForbiddenZoneActivity screen = open(DeviceForbiddenZoneActivity.class);
        show(screen.mapView);
        screen.findViewById(R.id.llCleanForbidden).performClick();
        MapRenderer parms = screen.mapView.getMapParms();
        float[] zone = parms.mapSource.getForbiddenZones().get(0).getPath();
        float[] m = parms.getMatrixValues(false);
        // in the middle of the zone
        float x = ((zone[0] + zone[4]) / 2 - parms.centerX) * m[Matrix.MSCALE_X] + m[Matrix.MTRANS_X];
        float y = ((zone[1] + zone[5]) / 2 - parms.centerY) * m[Matrix.MSCALE_Y] + m[Matrix.MTRANS_Y];
        downThenCancelled(screen.mapView, x, y);
        assertEquals(1, parms.mapSource.getForbiddenZones().size());
        Thread.sleep(400);
        screen.findViewById(R.id.tvSave).performClick();
        String sent = robot.sent();
        assertTrue(sent, sent != null && sent.contains("\"zones\":\"[{"));
    }

    @Test
    public void pinAndGoHandsPartCleaningToTheRobotAndCloses() throws Exception {
        DeviceRobotPinToActivity screen = open(DeviceRobotPinToActivity.class);
        screen.findViewById(R.id.llLocalClean).performClick();
        assertEquals("{\"createDpCommand\":\"part,app\"}", robot.sent());
        assertTrue(screen.isFinishing());
        assertEquals(-5, shadowOf(screen).getResultCode());
    }
}
