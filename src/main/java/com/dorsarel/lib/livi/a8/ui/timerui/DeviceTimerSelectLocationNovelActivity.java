/*
 * Variant of the zone screen for a device that supplies one map with predefined zones; the user
 * picks among them instead of drawing. onDeviceReady reads the incoming mode and parameters and
 * loads the device's single map. It fills the overlay list with all of the map's paint locations
 * and, when editing, fills the marker list with the zones chosen earlier. Overlays hold the
 * candidates and markers hold the selected zones, so updateSummary counts markers. The ok button
 * returns a plan map built from both lists under the same extra keys that were read on entry.
 */
package com.dorsarel.lib.livi.a8.ui.timerui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.connectivity.TimerManager;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.data.SectionData;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapListener;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceTimerSelectLocationNovelActivity extends DeviceActivity {

    public TextView cleanCountText;
    public TextView tipsText;
    public View okButton;
    public MapView mapView;
    public View noDataLayout;
    public TextView noDataText;

    public int cleanCount = 1;

    /**
     * Parsed saved task, set only when the incoming mode matches its clean mode; its sizes array
     * lists the zone types picked earlier.
     */
    public SectionData savedLocation;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_timer_select_zone_novel;
    }

    @Override
    public void onDeviceReady() {
        setTitleRes(R.string.a8_delimit_zone_clean_name);

        mapView = (MapView) findViewById(R.id.mapView);
        mapView.setMapType(25);
        cleanCountText = (TextView) findViewById(R.id.tvCleanCount);
        tipsText = (TextView) findViewById(R.id.tvTips);
        tipsText.setText(R.string.livi_loading);
        okButton = findViewById(R.id.ivOK);
        noDataLayout = findViewById(R.id.llNoData);
        noDataText = (TextView) findViewById(R.id.tvNoDataInfo);

        mapView.setMapTouchListener(mapTouchListener);

        setClickListeners(clickListener, this, okButton,
                cleanCountText);

        mode = getIntent().getStringExtra("String");
        deviceParams = (HashMap<String, Object>) getIntent().getSerializableExtra("Serializable");
        Logger2.logObjects("mode:", mode);
        Logger2.logObjects("dps:", deviceParams);

        if (deviceParams != null) {
            String cleanMode = DeviceController.getInstance().getJsonValue(deviceParams, "101", "cleanMode", "");
            if (TextUtils.equals(mode, cleanMode)) {
                savedLocation = DeviceController.getInstance().parseRecord(deviceParams);
            }
        }

        // The map comes straight from the device session rather than from a list, so no picker is
        // offered.
        MapBean map = DeviceManager.getInstance().getModule();
        Logger2.logObjects("setMap:", map);
        if (map == null || map.isEmpty()) {
            //没地图，不可以设置任务。
            setVisibleFlag(true, noDataLayout);
            setVisibleFlag(false, mapView);
            noDataText.setText(R.string.a8_no_zone_map);
        } else {
            setVisibleFlag(false, noDataLayout);
            setVisibleFlag(true, mapView);
            MapBean oldMap = mapView.getMapParms().mapSource;
            if (oldMap == null
                    || oldMap.width != map.width
                    || oldMap.height != map.height
                    || !map.isSameData(oldMap)) {
                mapView.setResetRoom(true);
            }
            mapView.setMap(map);

            // The overlays are replaced with every predefined zone on the map so the user chooses
            // among them.
            mapView.getMapParms().getOverlays().clear();
            mapView.getMapParms().getOverlays().addAll(map.getPaintLocations());
            // Edit path: earlier picks are found by filtering the map's zones by the saved types,
            // and the repeat count is taken from the map rather than from the saved record.
            if (savedLocation != null) {
                //这里是编辑逻辑。
                int[] selectedRawTypes = savedLocation.sizes;
                mapView.getMapParms().getMarkers().clear();
                List<LocationZone> zones = TimerManager.getInstance().filterByTypes(map.getPaintLocations(), selectedRawTypes);
                mapView.getMapParms().getMarkers().addAll(zones);
                cleanCount = map.paintCleanTimes;
            }
            // Keeps the count inside the 1 to 3 cycle of the count button; a 0 from the map
            // becomes 1.
            if (cleanCount == 0) cleanCount = 1;
        }
        updateSummary();
    }

    public String mode;
    public HashMap<String, Object> deviceParams;

    public DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            // Needs a map, candidate zones and at least one selected zone; each missing piece
            // shows a message and keeps the screen open.
            if (id == R.id.ivOK) {
                MapBean map = mapView.getMapParms().mapSource;
                if (map == null || map.isEmpty()) {
                    showResource(R.string.a8_no_map);
                    return;
                }
                List<LocationZone> areas = mapView.getMapParms().getOverlays();
                if (areas.size() == 0) {
                    //没有添加任何分区
                    showResource(R.string.a8_please_add_clean_location);
                    return;
                }
                List<LocationZone> rooms = mapView.getMapParms().getMarkers();
                if (rooms.size() == 0) {
                    //没有添加任何分区
                    showResource(R.string.a8_please_add_clean_location);
                    return;
                }

                Map<String, Object> dps = DeviceController.getInstance().buildPlanMap("timer", map.mapId, cleanCount, areas, rooms);

                // The result is set only for a HashMap, because the extra must be Serializable;
                // the screen finishes either way.
                if (dps instanceof HashMap) {
                    Bundle data = new Bundle();
                    data.putString("String", mode);
                    data.putSerializable("Serializable", (HashMap<String, Object>) dps);
                    Intent intent = new Intent().putExtras(data);
                    DeviceTimerSelectLocationNovelActivity.this.setResult(Activity.RESULT_OK, intent);
                }
                DeviceTimerSelectLocationNovelActivity.this.finish();

            } else if (id == R.id.tvCleanCount) {
                // Cycles 1, 2, 3, 1; only this branch refreshes the summary because the ok branch
                // closes the screen.
                cleanCount++;
                if (cleanCount > 3) cleanCount = 1;
                updateSummary();
            }

        }
    };

    /**
     * Counts the selected markers, not the candidate overlays, so the tip shows how many zones
     * will be sent.
     */
    public final void updateSummary() {
        String count = "×" + cleanCount;
        cleanCountText.setText(count);

        int area = mapView.getMapParms().getMarkers().size();
        if (area > 0) {
            tipsText.setText(getString(R.string.a8_added_clean_location_what, area));
        } else {
            tipsText.setText(R.string.a8_please_add_clean_location);
        }
    }

    public MapListener mapTouchListener = new MapListener() {
        @Override
        public void onMapChanged() {
            updateSummary();
        }
    };
}
