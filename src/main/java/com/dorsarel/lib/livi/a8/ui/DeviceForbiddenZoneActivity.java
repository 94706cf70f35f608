/*
 * Lets the user draw virtual walls (type 0), cleaning no-go zones (type 1) and mopping no-go zones
 * (type 2) on a private copy of a stored map, then sends them to the device. Taps add a wall
 * segment or square zone near the view centre, converted from screen to map coordinates and kept
 * within 200 units of the map's extent. Saving checks each zone against the dock and the robot,
 * then sends the encoded data points and watches mapData until keys 119, 120 and 121 arrive. After
 * that it watches progressData for an "onePic" reply before leaving, with a 5 s timeout on each
 * stage. While editing, the device may be paused, and leaving then sends "continue".
 */
package com.dorsarel.lib.livi.a8.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.geometry.ZoneCollisionChecker;
import com.dorsarel.log.Logger2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.map.MapConstants;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

public class DeviceForbiddenZoneActivity extends DeviceActivity {
    public MapBean mapBean;
    public MapView mapView;
    public View noDataView;
    public Handler mapTimeoutHandler;
    public Handler zoneTimeoutHandler;
    public TypedObserver<Map<String, Object>> zoneObserver;
    /**
     * Keys from requiredKeys already seen on mapData since the last send; cleared at the start of
     * each sendForbiddenZones call.
     */
    public Set<String> receivedKeys;
    public String[] requiredKeys;
    /**
     * Mirrors the map view's loading state; while true, the add/save taps, the title back button
     * and onBackPressed are all ignored.
     */
    public boolean busy;
    /**
     * Set by the pause/status request callbacks; onBackPressed reads it to decide whether the
     * device must be told to continue.
     */
    public boolean dirty;
    /**
     * Set only in onBackPressed and not cleared in this class, so the "continue" command goes out
     * at most once per activity instance.
     */
    public boolean continuePending;
    public TypedObserver<MapBean> mapObserver;
    public MapListener mapTouchListener = new MapListener() {
        @Override
        public void onStateChanged(byte state) {
            // State 0 refers to a virtual wall, and any other value to a no-go zone; either way a
            // "too close to dock" message is shown.
            showMessageRes(state == 0 ? R.string.a8_invisible_wall_too_close_to_dock : R.string.a8_no_go_zone_too_close_to_dock);
        }

        @Override
        public void onLoadingChanged(boolean loading) {
            busy = loading;
            if (loading) {
                // When the view starts loading, a pause request may go out; tryPauseRequest
                // applies its own throttle and guard.
                tryPauseRequest();
            }
        }
    };
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Taps are dropped entirely while the map view reports loading, not queued.
            if (busy) {
                return;
            }
            int id = v.getId();
            if (id == R.id.llWall) {
                addWall();
            } else if (id == R.id.llCleanForbidden) {
                addZone((byte) 1);
            } else if (id == R.id.llMopForbidden) {
                addZone((byte) 2);
            } else if (id == R.id.tvSave) {
                saveForbiddenZones(true);
            }
        }
    };
    /**
     * Time of the last pause/status request actually sent; tryPauseRequest skips calls made within
     * 1000 ms of it.
     */
    public long lastCheckTime;
    /**
     * True from sending a pause/status request until its callback runs, so only one such request
     * is in flight at a time.
     */
    public boolean requestPending = false;
    /**
     * Registered in onStart; merges live map updates from the device into the view while keeping
     * the user's edited zones.
     */
    public TypedObserver<MapBean> dataObserver = new TypedObserver<MapBean>() {
        @Override
        public void onDataChanged(Observable o, MapBean value) {
            Logger2.logInfo("dataUpdate");
            // Updates for a different mapId are ignored, so data for another map never replaces
            // the one being edited.
            if (value != null && value.mapId == mapBean.mapId) {
                MapBean data = value.deepCopy(false);
                // In this branch the incoming map replaces the view's map as is, and the selected
                // marker is cleared. That avoids keeping a reference to a zone from the old
                // layout.
                if (!data.isSameLayout(mapBean) && (mapBean == null || data.width < mapBean.width) && data.height < mapBean.height) {
                    mapView.getMapParms().selectedMarker = null;
                    mapView.setMap(data);
                    mapBean = data;
                } else {
                    // Otherwise the device's forbidden zones are discarded and replaced by the
                    // locally edited list, so unsaved edits survive the refresh.
                    List<LocationZone> forbidden = data.getForbiddenZones();
                    forbidden.clear();
                    forbidden.addAll(mapBean.getForbiddenZones());
                    mapView.getMapParms().enableFilter = true;
                    mapView.setMap(data);
                    mapBean = data;
                }
                setVisibleFlag(mapBean.isEmpty(), noDataView);
            }
        }
    };

    /**
     * Request results are ignored; any completion marks the device as possibly paused and frees
     * the slot for the next request.
     */
    private void onOperationResult(int resultCode, String message, Boolean result) {
        dirty = true;
        requestPending = false;
    }

    private void onPauseRequestResult(int resultCode, String message, Boolean result) {
        dirty = true;
        requestPending = false;
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();
        // The map is looked up by the "Mode" extra (default -1). A null result ends the screen,
        // because there is nothing to edit.
        int mode = getIntent().getIntExtra("Mode", -1);
        mapBean = DeviceManager.getInstance().findModule(mode);
        if (mapBean == null) {
            Logger2.logInfo("mapBean == null，可能程序被杀了，如需编辑请重进");
            finish();
            return;
        }
        setTitleRes(R.string.a8_forbidden_zone_setting);
        mapView = findViewById(R.id.mapView);
        mapView.setMapTouchListener(mapTouchListener);
        noDataView = findViewById(R.id.llNoData);
        ((TextView) findViewById(R.id.tvNoDataInfo)).setText(R.string.a8_no_map);
        setVisibleFlag(mapBean.isEmpty(), noDataView);
        findViewById(R.id.llWall).setOnClickListener(clickListener);
        findViewById(R.id.llCleanForbidden).setOnClickListener(clickListener);
        findViewById(R.id.llMopForbidden).setOnClickListener(clickListener);
        findViewById(R.id.tvSave).setOnClickListener(clickListener);
        mapView.setMapType(12);
        // The view and all later edits work on the deepCopy(true) result, not on the instance
        // returned by findModule.
        mapBean = mapBean.deepCopy(true);
        mapView.applyMap(mapBean, false);
        // Without feature seven, the mop no-go zone button is hidden, so type 2 zones cannot be
        // added from this screen.
        if (!CommonUtils2.supportsFeatureSeven()) {
            setVisibleFlag(false, findViewById(R.id.llMopForbidden));
        }
    }

    /**
     * Second stage after a successful save. It arms a 5 s timeout, waits for any progressData
     * notification, and asks the device for "onePic".
     */
    public final void startDataWatch() {
        if (mapTimeoutHandler == null) {
            mapTimeoutHandler = new Handler(Looper.getMainLooper());
        } else {
            // Clears a timeout left over from an earlier call, so only one pending onMapTimeout
            // exists.
            mapTimeoutHandler.removeCallbacksAndMessages(null);
        }
        mapTimeoutHandler.postDelayed(() -> onMapTimeout(), 5000);
        if (mapObserver == null) {
            mapObserver = new TypedObserver<MapBean>() {
                @Override
                public void onDataChanged(Observable o, MapBean value) {
                    hideProgress();
                    stopDataWatch();
                    onBackPressed();
                }
            };
        }
        DeviceManager.getInstance().progressData.addObserver(mapObserver);
        // A failed or null result from this request ends the watch early in onStopResult.
        // Otherwise the observer or the timeout finishes it.
        trackRequest(DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createTextOnlyCommand("onePic"),
                (code, msg, result)->onStopResult(code, msg, result)));
    }

    /**
     * Sends at most one request per second, and only one at a time. lastCheckTime and
     * requestPending are set only when a request is actually sent.
     */
    public final void tryPauseRequest() {
        if (requestPending) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if ((curTime - lastCheckTime) < 1000) {
            return;
        }
        // With feature eight and a connected device, the current status map is sent. Otherwise an
        // online device gets a "pause" command, but only if its current module is the map being
        // edited.
        if (CommonUtils2.supportsFeatureEight() && DeviceController.getInstance().isConnected(device)) {
            lastCheckTime = System.currentTimeMillis();
            requestPending = true;
            DeviceControlApi.forDevice(this).sendParamsWith(DeviceController.getInstance().getStatusMap(), false, this::onOperationResult);
        } else if (DeviceController.getInstance().isOnline(device, false)) {
            MapBean async = DeviceManager.getInstance().getModule();
            if (mapBean != null && async != null && mapBean.mapId == async.mapId) {
                lastCheckTime = System.currentTimeMillis();
                requestPending = true;
                DeviceControlApi.forDevice(this).bindDeviceOptional(DeviceController.getInstance().createAppCommand("pause"), false,
                        (code, msg, result)->onPauseRequestResult(code, msg, result));
            }

        }
    }

    /**
     * Safe to call repeatedly or before startDataWatch; each step is null-guarded.
     */
    public final void stopDataWatch() {
        if (mapTimeoutHandler != null) {
            mapTimeoutHandler.removeCallbacksAndMessages(null);
        }
        if (mapObserver != null) {
            DeviceManager.getInstance().progressData.deleteObserver(mapObserver);
        }
    }

    /**
     * Counterpart for the save stage: cancels onZoneTimeout and detaches zoneObserver from
     * mapData.
     */
    public final void stopStatusWatch() {
        if (zoneTimeoutHandler != null) {
            zoneTimeoutHandler.removeCallbacksAndMessages(null);
        }
        if (zoneObserver != null) {
            DeviceManager.getInstance().mapData.deleteObserver(zoneObserver);
        }
    }

    @Override
    public void titleBack(View v) {
        if (busy) {
            return;
        }
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_forbidden_zone;
    }

    @Override
    public void onBackPressed() {
        if (busy) {
            return;
        }
        // If a pause/status request has completed and the device reports busy, "continue" is sent
        // first; back() runs from its result or from onDialogKey. Repeat presses after that do
        // nothing.
        if (dirty && DeviceController.getInstance().isDeviceBusy(device)) {
            if (!continuePending) {
                continuePending = true;
                handleOperation(DeviceControlApi.forDevice(this).bindDeviceOptional(
                        DeviceController.getInstance().createAppCommand("continue"), false,
                        (code, msg, result)->onContinueResult(code, msg, result)),
                        this::onDialogKey);
            }
        } else {
            back();
        }
    }

    /**
     * Any outcome of the continue command, success or failure, ends the screen.
     */
    public final void onContinueResult(int resultCode, String message, Boolean result) {
        hideProgress();
        back();
    }

    /**
     * Key callback passed to handleOperation. It leaves through back() and returns false, so the
     * event is not reported as consumed.
     */
    public final boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        back();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both watches are torn down so no delayed timeout or observer callback runs after
        // destruction.
        stopStatusWatch();
        stopDataWatch();
    }

    @Override
    public void onStart() {
        super.onStart();
        DeviceManager.getInstance().observeModule(dataObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceManager.getInstance().progressData.deleteObserver(dataObserver);
    }

    /**
     * Counts the zones of one type in the view's map source. The add paths use it to enforce a
     * limit of 10 per type.
     */
    public final int countZones(byte type) {
        int count = 0;
        for (LocationZone zone : mapView.getMapParms().mapSource.getForbiddenZones()) {
            if (zone.type == type) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Only a failed or null result acts here; success leaves the watch running until data or the
     * timeout arrives.
     */
    public final void onStopResult(int resultCode, String message, Boolean result) {
        if (result == null || !result) {
            stopDataWatch();
            hideProgress();
        }
    }

    /**
     * Runs 5 s after startDataWatch if no progressData arrived. It leaves through onBackPressed,
     * so the busy/dirty rules still apply.
     */
    private void onMapTimeout() {
        hideProgress();
        stopDataWatch();
        onBackPressed();
        showMessageRes(R.string.a8_response_timeout);
    }

    /**
     * Skips this class's onBackPressed checks and performs the default back action directly.
     */
    private void back() {
        super.onBackPressed();
    }

    private void addWall() {
        MapRenderer mapParms = mapView.getMapParms();
        // No wall is placed until the map bitmap and its size are known, since addZoneRect needs
        // them for the conversion and bounds.
        if (mapParms.cachedBitmap == null || mapParms.tileSize == 0 || mapParms.tileOffset == 0) {
            return;
        }
        int maxWidth = countZones((byte) 0);
        if (maxWidth >= 10) {
            showMessageRes(R.string.a8_forbidden_wall_num_limit);
            return;
        }

        float[] densityScale = mapParms.getMatrixValues(false);
        int vw = mapView.getWidth() / 2;
        int vh = mapView.getHeight() / 2;
        // The offset factor is count − 4, so placements step through the centre. With 0 walls the
        // offset is −4 steps, with 4 walls it is 0, and with 9 walls it is +5.
        maxWidth -= 4;
        // 按已有数量错开放置位置
        float[] translate = mapParms.getRotatedScale(maxWidth * MapConstants.GRID_NEAR_THRESHOLD);
        float dx = translate[0];
        float dy = translate[1];
        float halfWidth = MapConstants.GRID_THRESHOLD;
        // The half-length is GRID_THRESHOLD clamped to [5·scale, 80·scale] in screen pixels. At
        // scale 2 that range is 10–160, so the segment (2·halfWidth) stays between 10 and 80 map
        // units long.
        float minHalf = 10 * densityScale[0] / 2;
        float maxHalf = 160 * densityScale[0] / 2;
        if (halfWidth < minHalf) {
            halfWidth = minHalf;
        } else if (halfWidth > maxHalf) {
            halfWidth = maxHalf;
        }
        float maxDis = halfWidth * 2;

        // 以视图中心为基准，按地图旋转方向放置线段
        float x1, y1, x2, y2;
        int rotation = mapParms.getRotation();
        // The segment runs along the map's own x axis as rotated on screen. Rotations 0/180 give a
        // horizontal line (left→right or right→left), and 90/270 a vertical one (up or down).
        switch (rotation) {
            case 90:
                x1 = vw + dx;
                y1 = vh + halfWidth + dy;
                x2 = x1;
                y2 = y1 - maxDis;
                break;
            case 180:
                x1 = vw + halfWidth + dx;
                y1 = vh + dy;
                x2 = x1 - maxDis;
                y2 = y1;
                break;
            case 270:
                x1 = vw + dx;
                y1 = vh - halfWidth + dy;
                x2 = x1;
                y2 = y1 + maxDis;
                break;
            default:
                x1 = vw - halfWidth + dx;
                y1 = vh + dy;
                x2 = x1 + maxDis;
                y2 = y1;
                break;
        }
        addZoneRect((byte) 0, x1, y1, x2, y2, rotation);
    }

    private void addZone(byte type) {
        MapRenderer mapParms = mapView.getMapParms();
        if (mapParms.cachedBitmap == null || mapParms.tileSize == 0 || mapParms.tileOffset == 0) {
            return;
        }
        // Each of type 1 and type 2 has its own limit of 10, counted separately.
        int maxWidth = countZones(type);
        if (maxWidth >= 10) {
            showMessageRes(R.string.a8_forbidden_zone_num_limit);
            return;
        }

        float[] densityScale = mapParms.getMatrixValues(false);
        int vw = mapView.getWidth() / 2;
        int vh = mapView.getHeight() / 2;
        maxWidth -= 4;
        // 按已有数量错开放置位置
        float[] translate = mapParms.getRotatedScale(maxWidth * MapConstants.GRID_NEAR_THRESHOLD);
        float dx = translate[0];
        float dy = translate[1];
        float halfWidth = MapConstants.GRID_THRESHOLD;
        float minHalf = 10 * densityScale[0] / 2;
        float maxHalf = 160 * densityScale[0] / 2;
        if (halfWidth < minHalf) {
            halfWidth = minHalf;
        } else if (halfWidth > maxHalf) {
            halfWidth = maxHalf;
        }
        float maxDis = halfWidth * 2;

        float x1, y1, x2, y2;
        int rotation = mapParms.getRotation();
        // (x1,y1) and (x2,y2) are opposite corners of a square of side maxDis centred near the
        // view centre. The corner order follows the rotation, so x1,y1 maps to the same map corner
        // each time.
        switch (rotation) {
            case 90:
                x1 = vw - halfWidth + dx;
                y1 = vh + halfWidth + dy;
                x2 = x1 + maxDis;
                y2 = y1 - maxDis;
                break;
            case 180:
                x1 = vw + halfWidth + dx;
                y1 = vh + halfWidth + dy;
                x2 = x1 - maxDis;
                y2 = y1 - maxDis;
                break;
            case 270:
                x1 = vw + halfWidth + dx;
                y1 = vh - halfWidth + dy;
                x2 = x1 - maxDis;
                y2 = y1 + maxDis;
                break;
            default:
                x1 = vw - halfWidth + dx;
                y1 = vh - halfWidth + dy;
                x2 = x1 + maxDis;
                y2 = y1 + maxDis;
                break;
        }
        addZoneRect(type, x1, y1, x2, y2, rotation);
    }

    /**
     * Takes two screen points, converts them to map coordinates, shifts them back inside the
     * allowed bounds, and appends a wall (2 points) or zone (4 corners) to the view's map source,
     * selecting it.
     */
    public final void addZoneRect(byte type, float x1, float y1, float x2, float y2, int rotation) {
        // Adding a zone is treated as an edit, so a throttled pause/status request may go out
        // first.
        tryPauseRequest();
        final MapRenderer mapParms = mapView.getMapParms();
        float[] matrixValues = mapParms.getMatrixValues(false);
        float dx = matrixValues[Matrix.MTRANS_X];
        float dy = matrixValues[Matrix.MTRANS_Y];
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        int sourceX = mapParms.centerX;
        int sourceY = mapParms.centerY;
        // 恢复拖拽前的缩放和偏移
        x1 = (x1 - dx) / scaleX + sourceX;
        x2 = (x2 - dx) / scaleX + sourceX;
        y1 = (y1 - dy) / scaleY + sourceY;
        y2 = (y2 - dy) / scaleY + sourceY;
        // 允许超出地图边界 200 的范围
        int width = mapParms.tileSize;
        int height = mapParms.tileOffset;
        int safeLeft = sourceX - 200;
        int safeTop = sourceY - 200;
        int safeRight = sourceX + width + 200;
        int safeBottom = sourceY + height + 200;
        float left = Math.min(x1, x2);
        float top = Math.min(y1, y2);
        float right = Math.max(x1, x2);
        float bottom = Math.max(y1, y2);
        // Signed integer size: Math.round gives hundredths and the int division truncates them. A
        // span of 40.567 gives round(4056.7)=4057, then 4057/100 = 40; a reversed span gives −40.
        int defaultWidth = Math.round((x2 - x1) * 100) / 100;
        int defaultHeight = Math.round((y2 - y1) * 100) / 100;
        // 超出范围时平移回范围内，保持尺寸不变
        if (left < safeLeft) {
            if (x2 > x1) {
                x1 = safeLeft;
                x2 = safeLeft + defaultWidth;
            } else {
                x2 = safeLeft;
                x1 = safeLeft - defaultWidth;
            }
        }
        if (top < safeTop) {
            if (y2 > y1) {
                y1 = safeTop;
                y2 = safeTop + defaultHeight;
            } else {
                y2 = safeTop;
                y1 = safeTop - defaultHeight;
            }
        }
        // left/top/right/bottom were taken before any shift, so each side is tested against the
        // original extent only.
        if (right > safeRight) {
            if (x2 > x1) {
                x2 = safeRight;
                x1 = safeRight - defaultWidth;
            } else {
                x1 = safeRight;
                x2 = safeRight + defaultWidth;
            }
        }
        if (bottom > safeBottom) {
            if (y2 > y1) {
                y2 = safeBottom;
                y1 = safeBottom - defaultHeight;
            } else {
                y1 = safeBottom;
                y2 = safeBottom + defaultHeight;
            }
        }
        LocationZone zone = new LocationZone();
        zone.type = type;
        // A wall stores just its two endpoints; a zone stores four corners in drawing order, with
        // (x1,y1) and (x2,y2) as opposite vertices 0 and 2.
        if (type == 0) {
            zone.path = new float[]{x1, y1, x2, y2};
        } else {
            float[] vertexes = new float[8];
            vertexes[0] = x1;
            vertexes[1] = y1;
            vertexes[4] = x2;
            vertexes[5] = y2;
            // When rotated 90 or 270, the square's diagonal runs the other way. The second corner
            // is therefore (x1,y2), which keeps the vertices going round the edge instead of
            // crossing it.
            if (rotation == 90 || rotation == 270) {
                vertexes[2] = x1;
                vertexes[3] = y2;
                vertexes[6] = x2;
                vertexes[7] = y1;
            } else {
                vertexes[2] = x2;
                vertexes[3] = y1;
                vertexes[6] = x1;
                vertexes[7] = y2;
            }
            zone.path = vertexes;
        }
        mapView.getMapParms().mapSource.getForbiddenZones().add(zone);
        mapView.getMapParms().selectedMarker = zone;
        mapView.invalidate();
    }

    /**
     * With checkDock, the first zone that overlaps the dock or the robot opens a confirm dialog
     * and stops the save. The dialog's save button calls back here with checkDock false, which
     * skips both checks.
     */
    public final void saveForbiddenZones(boolean checkDock) {
        MapBean mapBean = mapView.getMapParms().mapSource;
        if (checkDock) {
            List<LocationZone> zones = mapBean.getForbiddenZones();
            Bitmap cachedMap = mapView.getMapParms().getTileBitmap();
            // The dock check needs the tile bitmap, and is skipped when it is null or there are no
            // zones; the robot check below has the same guard.
            if (cachedMap != null && zones.size() > 0) {
                for (LocationZone zone : zones) {
                    if (ZoneCollisionChecker.getInstance().hasChargeCollision(zone, mapBean, cachedMap)) {
                        showSaveConfirmDialog(getString(R.string.a8_no_go_zone_over_dock_save_tips));
                        return;
                    }
                }
            }
            zones = mapBean.getForbiddenZones();
            if (mapView.getMapParms().getTileBitmap() != null && zones.size() > 0) {
                for (LocationZone zone : zones) {
                    if (ZoneCollisionChecker.getInstance().collidesWithRobot(zone, mapBean)) {
                        showSaveConfirmDialog(getString(R.string.a8_no_go_zone_over_robot_save_tips));
                        return;
                    }
                }
            }
        }
        Map<String, Object> map = DeviceController.getInstance().dataPointToMap(mapBean);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            // Any encoded value longer than 256 characters blocks the save with the zone-count
            // limit message, and nothing is sent.
            if (value != null && value.toString().length() > 256) {
                showMessageRes(R.string.a8_forbidden_zone_num_limit);
                return;
            }
        }
        sendForbiddenZones(map);
    }

    /**
     * First save stage. It arms a 5 s timeout, resets the set of received keys, and observes
     * mapData until all of 119, 120 and 121 have been seen, possibly across several notifications.
     */
    public final void sendForbiddenZones(Map<String, Object> map) {
        if (zoneTimeoutHandler == null) {
            zoneTimeoutHandler = new Handler(Looper.getMainLooper());
        } else {
            zoneTimeoutHandler.removeCallbacksAndMessages(null);
        }
        zoneTimeoutHandler.postDelayed(() -> onZoneTimeout(), 5000);
        if (receivedKeys == null) {
            receivedKeys = new HashSet<>();
        } else {
            receivedKeys.clear();
        }
        if (requiredKeys == null) {
            requiredKeys = new String[]{"119", "120", "121"};
        }
        if (zoneObserver == null) {
            zoneObserver = new TypedObserver<Map<String, Object>>() {
                @Override
                public void onDataChanged(Observable o, Map<String, Object> value) {
                    // Keys accumulate in receivedKeys, so they may arrive in separate updates. A
                    // key whose value is null does not count.
                    for (String key : requiredKeys) {
                        if (value.get(key) != null) {
                            receivedKeys.add(key);
                        }
                    }
                    if (receivedKeys.size() == requiredKeys.length) {
                        stopStatusWatch();
                        // 虚拟墙 和 禁区 设置成功，同步成功
                        setResult(-7);
                        // If the device's module is unknown or is this map, the screen waits for
                        // "onePic" before leaving. If the device is on another map, it leaves at
                        // once.
                        if (DeviceManager.getInstance().getModule() == null || DeviceManager.getInstance().getModule().mapId == mapView.getMapParms().mapSource.mapId) {
                            startDataWatch();
                        } else {
                            hideProgress();
                            onBackPressed();
                        }
                    }
                }
            };
        }
        DeviceManager.getInstance().mapData.addObserver(zoneObserver);
        trackRequest(DeviceControlApi.forDevice(this).sendParams(map, (code, msg, result)->onStatusResult(code, msg, result)));
    }

    /**
     * A failed or null send result ends the save stage, without a timeout message or a result
     * code.
     */
    public final void onStatusResult(int resultCode, String message, Boolean result) {
        if (result == null || !result) {
            stopStatusWatch();
            hideProgress();
        }
    }

    private void onZoneTimeout() {
        hideProgress();
        stopStatusWatch();
        // On timeout, the result code is still set to −7, as on success, before leaving.
        setResult(-7);
        onBackPressed();
        showMessageRes(R.string.a8_response_timeout);
    }

    /**
     * Two-button prompt: "not save" leaves through onBackPressed; "save" repeats the save without
     * the dock and robot checks.
     */
    public final void showSaveConfirmDialog(String tip) {
        TipsDialog tipsDialog = new TipsDialog(DeviceForbiddenZoneActivity.this);
        tipsDialog.setVisibleFlag(true, tipsDialog.titleView);
        tipsDialog.titleView.setText(tip);
        tipsDialog.setFirstButton(R.string.livi_not_save, new DebouncedClickListener() {@Override
        public void onDebouncedClick(View v) {
            onBackPressed();
        }
        })
        .setSecondButton(R.string.livi_save, new DebouncedClickListener() {@Override
        public void onDebouncedClick(View v) {
            // Passing false skips the collision checks, so the same dialog does not reopen; the
            // length check and send still run.
            saveForbiddenZones(false);
        }
        }).show();
    }
}
