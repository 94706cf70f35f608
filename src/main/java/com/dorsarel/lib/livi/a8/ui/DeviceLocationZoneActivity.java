/*
 * Lets the user edit rectangular location zones on one device module's map and save them to the
 * device. onDeviceReady loads the module picked by the "Mode" extra and shows a deep copy of its
 * zones as map overlays. The add, clear and OK buttons change the overlays; saving serialises them
 * and sends a schedule command. Saving then runs two watches in order, each with a 5 s main-thread
 * timeout: first a mapData update carrying key "133", then an "onePic" command and a progressData
 * update for the same mapId, which closes the screen. Back compares the overlays with mapBean and
 * asks before dropping unsaved edits.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.device.dialog.LocationEditDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.device.listener.DeviceLocationZoneHolder;
import com.dorsarel.device.listener.LocationZoneClickListener;
import com.dorsarel.device.listener.LocationZoneFinishListener;
import com.dorsarel.log.Logger2;
import com.dorsarel.map.DefaultZone;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Arrays;
import java.util.Map;
import java.util.Observable;

public class DeviceLocationZoneActivity extends DeviceActivity {
    @Override
    public void onDeviceReady() {
        initTitleBar();
        // The "Mode" extra picks the module; -1 is passed to findModule when the extra is missing.
        int intExtra = getIntent().getIntExtra("Mode", -1);
        this.mapBean = DeviceManager.getInstance().findModule(intExtra);
        // With no module the activity finishes and returns before the map view, tip text and click
        // listeners are set up.
        if (this.mapBean == null) {
            Logger2.logInfo("mapBean == null，可能程序被杀了，如需编辑请重进");
            finish();
            return;
        }
        // The count extra defaults to 1 and is passed unchanged into the schedule command on every
        // save.
        this.count = getIntent().getIntExtra("count", 1);
        setTitleText(R.string.a8_zone_edit);
        this.mapView = (MapView) findViewById(R.id.mapView);
        this.mapView.setMapTouchListener(this.mapTouchListener);
        this.tipsText = (TextView) findViewById(R.id.tvTips);
        setClickListeners(this.clickListener, this, Integer.valueOf(R.id.llClear), Integer.valueOf(R.id.llAddLocation), Integer.valueOf(R.id.ivOK));
        this.mapView.setMapType(26);
        // The map edits a deep copy, so mapBean keeps the last known device zones. onBackPressed
        // compares the overlays against mapBean.getPaintLocations() to find unsaved changes.
        MapBean deepCopy = this.mapBean.deepCopy(true);
        this.mapView.getMapParms().getOverlays().addAll(deepCopy.getPaintLocations());
        this.mapView.applyMap(deepCopy, false);
        updateCountText();
    }

    /**
     * Shows the overlay count in the tip, e.g. 3 zones formats the added-location string with 3.
     * With no overlays it shows the add-location prompt.
     */
    public final void updateCountText() {
        int size = this.mapView.getMapParms().getOverlays().size();
        if (size > 0) {
            this.tipsText.setText(getString(R.string.a8_added_clean_location_what, new Object[]{Integer.valueOf(size)}));
            return;
        }
        this.tipsText.setText(R.string.a8_please_add_clean_location);
    }

    public static void onStatusReceived(DeviceLocationZoneActivity activity) {
        activity.stopStatusWatch();
    }

    public static void refreshZoneCount(DeviceLocationZoneActivity activity) {
        activity.updateCountText();
    }

    /**
     * Runs 5 s after startWaitBack if no matching progress update came. It drops the loading state
     * and the observer and shows a toast; the activity stays open so the user can retry.
     */
    private void onWaitTimeout() {
        hideLoading();
        stopWaitBack();
        showToast(R.string.a8_response_timeout);
    }

    /**
     * Runs 5 s after startStatusWatch if no update with key "133" arrived. It cleans up like
     * onWaitTimeout but for the status stage.
     */
    private void onStatusTimeout() {
        hideLoading();
        stopStatusWatch();
        showToast(R.string.a8_response_timeout);
    }

    /**
     * Second save stage. Clearing pending callbacks on reuse keeps one 5000 ms timer per run. The
     * observer is created once and reused, so stopWaitBack removes the same instance that was
     * added.
     */
    public final void startWaitBack() {
        if (this.timeoutHandler == null) {
            this.timeoutHandler = new Handler(Looper.getMainLooper());
        } else {
            this.timeoutHandler.removeCallbacksAndMessages((Object) null);
        }
        this.timeoutHandler.postDelayed(new Runnable() {
            public final void run() {
                DeviceLocationZoneActivity.this.onWaitTimeout();
            }
        }, 5000);
        if (this.waitBackObserver == null) {
            this.waitBackObserver = new TypedObserver() {
                @Override
                public void onDataChanged(Observable observable, Object o) {
                    MapBean mapBean = (MapBean) o;
                    Logger2.logObjects(new Object[]{"waitbackObserver dataUpdate ", mapBean});
                    // Updates for other mapIds are ignored, and the timeout keeps running for
                    // them.
                    if (mapBean != null && mapBean.mapId == DeviceLocationZoneActivity.this.mapBean.mapId) {
                        DeviceLocationZoneActivity.this.hideLoading();
                        DeviceLocationZoneActivity.this.stopWaitBack();
                        DeviceLocationZoneActivity.this.finish();
                    }
                }
            };
        }
        DeviceManager.getInstance().progressData.addObserver(this.waitBackObserver);
        // The observer is registered before the "onePic" command goes out, so an early progress
        // update is not missed.
        addRequest(DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createTextOnlyCommand("onePic"),
                (i, str, bool) -> onPicResponse(i, str, bool)));
    }

    /**
     * First save stage. sendSaveRequest starts it before sending the request, so a fast reply
     * still reaches the observer.
     */
    public final void startStatusWatch() {
        if (this.statusHandler == null) {
            this.statusHandler = new Handler(Looper.getMainLooper());
        } else {
            this.statusHandler.removeCallbacksAndMessages((Object) null);
        }
        this.statusHandler.postDelayed(new Runnable() {
            public final void run() {
                DeviceLocationZoneActivity.this.onStatusTimeout();
            }
        }, 5000);
        if (this.statusObserver == null) {
            this.statusObserver = new TypedObserver() {
                @Override
                public void onDataChanged(Observable observable, Object o) {
                    // Only a map update that has key "133" moves on. It stops this stage's timer
                    // and observer and then starts the wait-back stage.
                    if (((Map) o).get("133") != null) {
                        DeviceLocationZoneActivity.onStatusReceived(DeviceLocationZoneActivity.this);
                        DeviceLocationZoneActivity.this.startWaitBack();
                    }
                }
            };
        }
        DeviceManager.getInstance().mapData.addObserver(this.statusObserver);
    }

    /**
     * A null or false result ends the wait stage at once. On success the timer and observer keep
     * running until the progress update or the timeout.
     */
    private void onPicResponse(int i, String str, Boolean bool) {
        if (bool == null || !bool.booleanValue()) {
            hideLoading();
            stopWaitBack();
        }
    }

    /**
     * Can run before startWaitBack ever did, because both fields are null-checked. It does not
     * hide the loading state; callers do that.
     */
    public final void stopWaitBack() {
        if (this.timeoutHandler != null) {
            this.timeoutHandler.removeCallbacksAndMessages((Object) null);
        }
        if (this.waitBackObserver != null) {
            DeviceManager.getInstance().progressData.deleteObserver(this.waitBackObserver);
        }
    }

    public final void stopStatusWatch() {
        if (this.statusHandler != null) {
            this.statusHandler.removeCallbacksAndMessages((Object) null);
        }
        if (this.statusObserver != null) {
            DeviceManager.getInstance().mapData.deleteObserver(this.statusObserver);
        }
    }

    /**
     * Same rule as onPicResponse, applied to the status stage of the save.
     */
    private void onSaveResponse(int i, String str, Boolean bool) {
        if (bool == null || !bool.booleanValue()) {
            hideLoading();
            stopStatusWatch();
        }
    }

    public static void showZoneMenu(DeviceLocationZoneActivity activity, LocationZone locationZone) {
        new LocationEditDialog(activity, locationZone, new DeviceLocationZoneHolder(activity)).show();
    }

    public static void saveChanges(DeviceLocationZoneActivity activity, String str, int[] iArr, int[] iArr2) {
        activity.sendSaveRequest(str, iArr, iArr2);
    }

    /**
     * Serialises the current overlays three ways: as a string, as an int array from dp, and as a
     * plain int array. These are the same three forms that onBackPressed compares.
     */
    public static void saveCurrentZones(DeviceLocationZoneActivity activity) {
        activity.sendSaveRequest(DeviceController.getInstance().zonesToString(activity.mapView.getMapParms().getOverlays()),
                DeviceController.getInstance().toIntArrayFromDp(activity.mapView.getMapParms().getOverlays()),
                DeviceController.getInstance().toIntArray(activity.mapView.getMapParms().getOverlays()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_location_zone;
    }

    /**
     * The module as last received from the device. dataObserver replaces it with newer data for
     * the same mapId.
     */
    public MapBean mapBean;
    public int count;
    public MapView mapView;
    public TextView tipsText;
    /**
     * Timer for the wait-back stage, created lazily on the main looper.
     */
    public Handler timeoutHandler;
    public TypedObserver<MapBean> waitBackObserver;
    public TypedObserver<Map<String, Object>> statusObserver;
    /**
     * Timer for the status stage, created lazily on the main looper.
     */
    public Handler statusHandler;

    /**
     * Starts the status watch before queuing the request so the reply cannot come before the
     * observer exists.
     */
    public final void sendSaveRequest(String fp, int[] p, int[] past) {
        this.startStatusWatch();

        addRequest(DeviceControlApi.forDevice(this).bindDevice(
                DeviceController.getInstance().createScheduleCommand(mapBean.mapId, this.count, fp, p, past),
                (i, str, bool) -> onSaveResponse(i, str, bool)));
    }

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            int id = view.getId();
            if (id == R.id.ivOK) {
                DeviceLocationZoneActivity.saveCurrentZones(DeviceLocationZoneActivity.this);
            } else if (id == R.id.llClear) {
                MapRenderer mapParms = DeviceLocationZoneActivity.this.mapView.getMapParms();
                // The selected marker is cleared too, so no removed zone stays selected.
                mapParms.getOverlays().clear();
                mapParms.selectedMarker = null;
                DeviceLocationZoneActivity.this.mapView.invalidate();
                DeviceLocationZoneActivity.this.updateCountText();
            } else if (id == R.id.llAddLocation) {
                MapRenderer mapParms2 = DeviceLocationZoneActivity.this.mapView.getMapParms();
                // Adding needs a cached bitmap and a non-zero tileSize and tileOffset, because
                // these set the bounds below. Without them only the count text is refreshed.
                if (!(mapParms2.cachedBitmap == null || mapParms2.tileSize == 0 || mapParms2.tileOffset == 0)) {
                    int size = mapParms2.getOverlays().size();
                    // At most 10 zones: with 10 already present the limit tip is shown and nothing
                    // is added.
                    if (size >= 10) {
                        DeviceLocationZoneActivity.this.showTip(R.string.a8_paint_zone_num_limit);
                    } else {
                        // square zone around the view centre, shifted per existing zone, kept within the map bounds
                        float[] matrixValues = mapParms2.getMatrixValues(false);
                        float translateX = matrixValues[2];
                        float translateY = matrixValues[5];
                        float scaleX = matrixValues[0];
                        float scaleY = matrixValues[4];
                        float halfWidth = (float) (DeviceLocationZoneActivity.this.mapView.getWidth() / 2);
                        float halfHeight = (float) (DeviceLocationZoneActivity.this.mapView.getHeight() / 2);
                        // The offset grows with the zone count and is zero when 4 zones exist.
                        // Fewer zones shift the new square up-left and more shift it down-right,
                        // so new squares do not stack exactly.
                        float zoneShift = ((float) (size - 4)) * DefaultZone.STATE_2;
                        float halfSide = DefaultZone.STATE_3;
                        // The half side is kept between 5×scaleX and 100×scaleX screen pixels. For
                        // example, at scaleX 2 it stays between 10 and 200.
                        float minHalf = 10.0f * scaleX / 2.0f;
                        float maxHalf = 200.0f * scaleX / 2.0f;
                        if (halfSide < minHalf) {
                            halfSide = minHalf;
                        } else if (halfSide > maxHalf) {
                            halfSide = maxHalf;
                        }
                        float screenLeft = halfWidth - halfSide + zoneShift;
                        float screenRight = halfWidth + halfSide + zoneShift;
                        float screenTop = halfHeight - halfSide + zoneShift;
                        float screenBottom = halfHeight + halfSide + zoneShift;
                        int centerX = mapParms2.centerX;
                        int centerY = mapParms2.centerY;
                        // Each screen edge is turned into map coordinates as (screen − translate)
                        // / scale + centre. E.g. screenLeft 300, translateX 100, scaleX 2, centerX
                        // 50 gives 150.
                        float left = (screenLeft - translateX) / scaleX + (float) centerX;
                        float top = (screenTop - translateY) / scaleY + (float) centerY;
                        float right = (screenRight - translateX) / scaleX + (float) centerX;
                        float bottom = (screenBottom - translateY) / scaleY + (float) centerY;
                        // Zones must lie between centre − 200 and centre + tileSize + 200 on x,
                        // and likewise with tileOffset on y.
                        int maxX = centerX + mapParms2.tileSize + 200;
                        int maxY = centerY + mapParms2.tileOffset + 200;
                        float minX = (float) (centerX - 200);
                        // Each clamp moves the square and keeps its size. E.g. left −300, right
                        // −220, minX −200 becomes −200 and −120. The max checks run last, so they
                        // win if the square cannot fit.
                        if (left < minX) {
                            right = right - left + minX;
                            left = minX;
                        }
                        float minY = (float) (centerY - 200);
                        if (top < minY) {
                            bottom = bottom - top + minY;
                            top = minY;
                        }
                        if (right > ((float) maxX)) {
                            left = ((float) maxX) - (right - left);
                            right = (float) maxX;
                        }
                        if (bottom > ((float) maxY)) {
                            top = ((float) maxY) - (bottom - top);
                            bottom = (float) maxY;
                        }
                        // The new zone uses fixed type 10, index 1 and endId 14. Its path holds
                        // four x,y corners going top-left, top-right, bottom-right, bottom-left.
                        LocationZone zone = new LocationZone();
                        zone.type = 10;
                        zone.index = 1;
                        zone.path = new float[]{left, top, right, top, right, bottom, left, bottom};
                        zone.endId = 14;
                        mapParms2.getOverlays().add(zone);
                        // The new zone becomes the selected marker, so the user can drag or edit
                        // it right away.
                        DeviceLocationZoneActivity.this.mapView.getMapParms().selectedMarker = zone;
                        DeviceLocationZoneActivity.this.mapView.invalidate();
                    }
                }
                // Runs whether or not a zone was added, so the tip always matches the overlay
                // list.
                DeviceLocationZoneActivity.this.updateCountText();
            }
        }
    };

    /**
     * Map changes refresh the zone count, and tapping a marker opens the zone edit dialog for that
     * zone.
     */
    public MapListener mapTouchListener = new MapListener() {
        @Override
        public void onMapChanged() {
            DeviceLocationZoneActivity.refreshZoneCount(DeviceLocationZoneActivity.this);
        }

        @Override
        public void onMarkerSelected(LocationZone locationZone) {
            DeviceLocationZoneActivity.showZoneMenu(DeviceLocationZoneActivity.this, locationZone);
        }
    };
    /**
     * Keeps mapBean in step with device data for the edited mapId. With no map source yet, it
     * loads the overlays and the map. Later updates only swap the map and leave the user's
     * overlays alone; enableFilter is set when the layout matches or the new map is not smaller in
     * width or height.
     */
    public TypedObserver<MapBean> dataObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object o) {
            MapBean mapBean = (MapBean) o;
            Logger2.logInfo("dataUpdate");
            if (mapBean != null && mapBean.mapId == DeviceLocationZoneActivity.this.mapBean.mapId) {
                DeviceLocationZoneActivity.this.mapBean = mapBean;
                MapBean deepCopy = mapBean.deepCopy(false);
                if (deepCopy != null) {
                    MapBean mapSource = DeviceLocationZoneActivity.this.mapView.getMapParms().mapSource;
                    if (mapSource == null) {
                        DeviceLocationZoneActivity.this.mapView.getMapParms().getOverlays().addAll(deepCopy.getPaintLocations());
                        DeviceLocationZoneActivity.this.mapView.setMap(deepCopy);
                        return;
                    }
                    if (deepCopy.isSameLayout(mapSource) || deepCopy.width >= mapSource.width || deepCopy.height >= mapSource.height) {
                        DeviceLocationZoneActivity.this.mapView.getMapParms().enableFilter = true;
                    }
                    DeviceLocationZoneActivity.this.mapView.setMap(deepCopy);
                }
            }
        }
    };

    /**
     * If all three serialisations of the current overlays match those of mapBean, it leaves at
     * once. Otherwise a dialog offers leaving without saving or saving the current serialisation.
     */
    @Override
    public void onBackPressed() {
        Logger2.logInfo("checkChange");
        String schedule = DeviceController.getInstance().zonesToString(mapView.getMapParms().getOverlays());
        int[] schedulep = DeviceController.getInstance().toIntArrayFromDp(mapView.getMapParms().getOverlays());
        int[] schedulepast = DeviceController.getInstance().toIntArray(mapView.getMapParms().getOverlays());

        String schedule1 = DeviceController.getInstance().zonesToString(mapBean.getPaintLocations());
        int[] schedulep1 = DeviceController.getInstance().toIntArrayFromDp(mapBean.getPaintLocations());
        int[] schedulepast1 = DeviceController.getInstance().toIntArray(mapBean.getPaintLocations());
        if (TextUtils.equals(schedule, schedule1) && Arrays.equals(schedulep, schedulep1) && Arrays.equals(schedulepast, schedulepast1)) {
            super.onBackPressed();
            return;
        }
        new TipsDialog(this).setTitleRes(R.string.a8_current_edit_not_saved_tips).setFirstButton(R.string.livi_not_save, new LocationZoneFinishListener(this)).setSecondButton(R.string.livi_save, new LocationZoneClickListener(this, schedule, schedulep, schedulepast)).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // dataObserver is registered on each start so that device updates reach mapBean while the
        // screen is visible.
        DeviceManager.getInstance().observeModule(this.dataObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceManager.getInstance().progressData.deleteObserver(this.dataObserver);
    }

    /**
     * Stops both stages so no timeout or observer callback runs after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopStatusWatch();
        stopWaitBack();
    }
}
