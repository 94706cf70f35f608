/*
 * Lets the user pick rooms on a device map for a timed clean and returns them as a command map to
 * the screen that opened it. onDeviceReady binds the views and reads the mode and device status
 * from the intent, keeping the parsed saved zones only when the modes match. onMapListLoaded then
 * shows the first map and restores those rooms. The selected room ids live in the list from
 * mapView.getMapParms().getIds(): map taps toggle it, switching maps clears it and refreshCleanUi
 * counts it. Another map is chosen through DeviceTimerSelectMapActivity with request code 1, and
 * the OK button calls saveZoneSelection to check the choice, set the result and finish.
 */
package com.dorsarel.lib.livi.a8.ui.timerui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.data.IndexData;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapListener;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.MapBean;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.timer.ui.MapListFragment;
import com.dorsarel.ui.IntentBuilder;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class DeviceTimerSelectZoneActivity extends MapListFragment {
    public TextView cleanCountText;
    public MapView mapView;
    public int cleanCount = 1;
    public TextView tipsText;
    public View okButton;
    public View noDataView;
    public TextView noDataInfoText;
    public String mode;
    public HashMap<String, Object> deviceStatus;
    public IndexData savedZoneState;
    /**
     * Shows a toast and leaves the screen open when no non-empty map is shown or no room is
     * selected. Otherwise it builds the timer map from the map id, clean count and room ids, and
     * adds a setMap entry for the same map id. The result, with the mode echoed under the String
     * extra, is set only when that map is a HashMap, because it is passed as a Serializable
     * HashMap. The screen finishes in both cases.
     */
    public static void saveZoneSelection(DeviceTimerSelectZoneActivity sel){
        MapBean mapBean = sel.getCurrentMap();
        if (mapBean == null || mapBean.isEmpty()) {
            sel.showToast(R.string.a8_no_map);
            return;
        }
        List<Integer> cleanIds = sel.mapView.getMapParms().getIds();
        int len = cleanIds.size();
        if (len == 0) {
            sel.showToast( R.string.a8_please_select_clean_zone);
            return;
        }
        Map<String, Object> map = DeviceController.getInstance().buildTimeMap(
                "timer", mapBean.mapId, sel.cleanCount, cleanIds);

        KeyValueBean keyValue = DeviceController.getInstance().createStringIntCommand("setMap", mapBean.mapId);
        map.put(keyValue.key, keyValue.value);
        if (map instanceof HashMap) {
            IntentBuilder builder = new IntentBuilder().setString(sel.mode);
            builder.extras.putSerializable("Serializable", (HashMap<String, Object>) map);
            sel.setResult(Activity.RESULT_OK, builder.build());
        }
        sel.finish();
    }
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int vid = v.getId();
            if(vid == R.id.ivOK){
                saveZoneSelection(DeviceTimerSelectZoneActivity.this);
            }else if(vid == R.id.llSelectMap) {
                // The map picker opens only once a module list exists; request code 1 is the one
                // onActivityResult handles.
                List<MapBean> lastSyncMapList = DeviceManager.getInstance().getModuleList();
                if (lastSyncMapList != null) {
                    startActivityForResult2(1, DeviceTimerSelectMapActivity.class);
                }
            }else if(vid == R.id.tvCleanCount){
                // Cycles the count 1, 2, 3, 1: at 3 a tap gives 4, which wraps back to 1.
                cleanCount++;
                if(cleanCount > 3){
                    cleanCount = 1;
                }
                refreshCleanUi();
            }
        }
    };

    public final MapBean getCurrentMap() {
        return mapView.getMapParms().mapSource;
    }

    public MapListener zoneTouchListener = new MapListener() {
        @Override
        public void onLevelChanged(int roomId) {
            List<Integer> cleanIds = mapView.getMapParms().getIds();
            if (cleanIds.contains(roomId)) {
                // Boxing the id makes this remove the element equal to roomId; remove(int) would
                // remove by position instead.
                cleanIds.remove(Integer.valueOf(roomId));
            } else {
                cleanIds.add(roomId);
            }
            refreshCleanUi();
            mapView.updateMap();
        }
    };

    @Override
    public void onDeviceReady() {
        setPageTitle(R.string.a8_select_zone_clean_name);
        mapView = findViewById(R.id.mapView);
        mapView.setMapType(22);
        cleanCountText = findViewById(R.id.tvCleanCount);
        tipsText = findViewById(R.id.tvTips);
        tipsText.setText(R.string.livi_loading);
        okButton = findViewById(R.id.ivOK);
        noDataView = findViewById(R.id.llNoData);
        noDataInfoText = findViewById(R.id.tvNoDataInfo);

        setVisibilityAll(false, findViewById(R.id.ivAddLocation), findViewById(R.id.tvAddLocationTips));

        mapView.setMapTouchListener(zoneTouchListener);

        setClickListeners(clickListener, this, okButton, R.id.llSelectMap, cleanCountText);
        mode = getIntent().getStringExtra("String");
        deviceStatus = (HashMap<String, Object>) getIntent().getSerializableExtra("Serializable");
        Logger2.logObjects("mode:", mode);
        Logger2.logObjects("dps:", deviceStatus);
        if (deviceStatus != null) {
            // This local mode, read from the device status with an empty default, shadows the
            // field; the check below compares the intent's mode (this.mode) with it.
            String mode = DeviceController.getInstance().getJsonValue(deviceStatus, "101", "cleanMode", "");
            // Restore the saved zones only when the timer was set for this mode
            if (TextUtils.equals(this.mode, mode)) {
                // The parsed state gives an index, which is later compared with a map id, plus the
                // room ids (values) and clean count that onMapListLoaded restores.
                savedZoneState = DeviceController.getInstance().parseReport(deviceStatus);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only an OK result from the map picker. The picked map id comes in the Mode
        // extra, 0 when absent, and is looked up in the module list; a null list gives no map.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            MapBean oldMap = getCurrentMap();
            int mapId = data.getIntExtra("Mode", 0);
            MapBean map = Optional.ofNullable(DeviceManager.getInstance().getModuleList())
                    .map(mm -> findItemById(mm, mapId)).orElse(null);
            if (map != null) {
                // Clears the room selection only when switching to a different map, so picking the
                // same map again keeps the chosen rooms.
                if (oldMap != null && oldMap.mapId != mapId) {
                    mapView.getMapParms().getIds().clear();
                }
                showMap(map);
            }
        }
    }
    /**
     * A null or empty map swaps the map view for the no-data panel. Otherwise the room reset flag
     * is set before setMap, and only when no map was shown or the width, height or data differ, so
     * showing the same map again leaves it unset.
     */
    public final void showMap(MapBean mapBean) {
        if (mapBean == null || mapBean.isEmpty()) {
            setVisibleFlag(true, noDataView);
            setVisibleFlag(false, mapView);
            noDataInfoText.setText(R.string.a8_no_zone_map);
        } else {
            setVisibleFlag(false, noDataView);
            setVisibleFlag(true, mapView);
            MapBean oldBean = getCurrentMap();
            if(oldBean==null
                    || oldBean.width != mapBean.width
                    || oldBean.height != mapBean.height
                    || !mapBean.isSameData(oldBean)){
                mapView.setResetRoom(true);
            }
            mapView.setMap(mapBean);
        }
        // Runs in both branches so the count and tip text follow the current selection.
        refreshCleanUi();
    }

    @Override
    public void onMapListLoaded(@NonNull List<MapBean> moduleList) {
        // Only the first load picks a map, so later list loads never replace one the user has
        // chosen.
        if (getCurrentMap() == null) {
            MapBean showMap;
            if (savedZoneState == null) {
                showMap = selectDefaultItem(moduleList, 0);
            } else {
                showMap = selectDefaultItem(moduleList, savedZoneState.index);
                // Saved rooms are restored only when the picked map has the saved id and every
                // saved room is among its cleaned ids. With saved rooms [2, 5] and map rooms {1,
                // 2, 3}, room 5 is missing, so nothing is restored and the count keeps its current
                // value.
                if (showMap != null && showMap.mapId == savedZoneState.index) {
                    List<Integer> selectedRooms = savedZoneState.values;
                    Set<Integer> mapRoomIds = showMap.getCleanedIds();
                    boolean same = true;
                    for (Integer v : selectedRooms) {
                        if (!mapRoomIds.contains(v)) {
                            same = false;
                            break;
                        }
                    }
                    if (same) {
                        mapView.getMapParms().getIds().addAll(selectedRooms);
                        cleanCount = savedZoneState.count;
                    }
                }
            }
            showMap(showMap);
        }
    }

    /**
     * Shows the count as "×N" and, in the tip, how many rooms are selected, or a prompt when none
     * are.
     */
    public final void refreshCleanUi() {
        cleanCountText.setText("×" + cleanCount);
        int size = mapView.getMapParms().getIds().size();
        if (size > 0) {
            tipsText.setText(getString(R.string.a8_added_clean_zone_what, size));
        } else {
            tipsText.setText(R.string.a8_please_select_clean_zone);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_timer_select_zone;
    }
}
