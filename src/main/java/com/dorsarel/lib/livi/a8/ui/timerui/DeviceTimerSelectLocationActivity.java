/*
 * Screen where the user draws rectangular clean zones on a chosen map for a timer task and returns
 * them as device parameters. onDeviceReady binds the views and reads the incoming mode and
 * parameter map, and parses a saved record only when its clean mode matches. onMapListLoaded then
 * picks the first map and restores saved zones, and showMap draws that map. Clicks add zones,
 * cycle the repeat count, open DeviceTimerSelectMapActivity under request code 1 (answered in
 * onActivityResult), or submit through submitResult. The zones live in the map view's overlay
 * list, which every step reads and writes, and updateSummary refreshes the count and tip text
 * after each change.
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
import com.dorsarel.data.SectionData;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.map.TypeTable;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.timer.ui.MapListFragment;
import com.dorsarel.ui.IntentBuilder;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceTimerSelectLocationActivity extends MapListFragment {

    public TextView cleanCountText;
    public TextView tipsText;
    public View okButton;
    public MapView mapView;
    public View noDataLayout;
    public TextView noDataText;

    /**
     * Repeat count sent with the task; tapping the count label cycles it through 1, 2, 3 and back
     * to 1.
     */
    public int cleanCount = 1;

    /**
     * Zones, map id and count parsed from the incoming parameters, set only when the incoming mode
     * matches their clean mode; onMapListLoaded uses it to restore an earlier selection.
     */
    public SectionData savedLocation;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_timer_select_zone;
    }

    @Override
    public void onDeviceReady() {
        setTitleRes(R.string.a8_delimit_zone_clean_name);

        mapView = (MapView) findViewById(R.id.mapView);
        mapView.setMapType(23);
        cleanCountText = (TextView) findViewById(R.id.tvCleanCount);
        tipsText = (TextView) findViewById(R.id.tvTips);
        // Placeholder until onMapListLoaded calls showMap, whose updateSummary replaces it.
        tipsText.setText(R.string.livi_loading);
        okButton = findViewById(R.id.ivOK);
        noDataLayout = findViewById(R.id.llNoData);
        noDataText = (TextView) findViewById(R.id.tvNoDataInfo);

        // Touch edits on the map report through onMapChanged so the summary text stays current.
        mapView.setMapTouchListener(mapTouchListener);

        setClickListeners(clickListener, this, okButton,
                R.id.llSelectMap,
                R.id.ivAddLocation,
                cleanCountText);

        // The extra keys "String" and "Serializable" are the same ones submitResult uses for its
        // result.
        mode = getIntent().getStringExtra("String");
        deviceParams = (HashMap<String, Object>) getIntent().getSerializableExtra("Serializable");
        Logger2.logObjects("mode:", mode);
        Logger2.logObjects("dps:", deviceParams);

        // Saved zones are reused only when the incoming mode equals the cleanMode read under key
        // "101"; otherwise the screen starts with no zones.
        if (deviceParams != null) {
            String cleanMode = DeviceController.getInstance().getJsonValue(deviceParams, "101", "cleanMode", "");
            if (TextUtils.equals(mode, cleanMode)) {
                savedLocation = DeviceController.getInstance().parseRecord(deviceParams);
            }
        }
    }

    public String mode;
    public HashMap<String, Object> deviceParams;

    /**
     * May return null, which onMapListLoaded and onActivityResult treat as no map shown yet.
     */
    public final MapBean getCurrentMap() {
        return mapView.getMapParms().mapSource;
    }

    /**
     * Needs a non-empty map and at least one zone, otherwise it shows a message and stays open.
     * The result merges the timer clean map for the current map id, repeat count and zones with a
     * setMap command for the same map id.
     */
    public static void submitResult(DeviceTimerSelectLocationActivity act) {
        MapBean map = act.getCurrentMap();
        if (map == null || map.isEmpty()) {
            act.showResource(R.string.a8_no_map);
            return;
        }
        List<LocationZone> raws = act.mapView.getMapParms().getOverlays();
        if (raws.size() == 0) {
            //没有添加任何分区
            act.showResource(R.string.a8_please_add_clean_location);
            return;
        }

        Map<String, Object> dps = DeviceController.getInstance().buildCleanMap("timer", map.mapId, act.cleanCount, raws);
        //追加选择地图指令
        KeyValueBean dp = DeviceController.getInstance().createStringIntCommand("setMap", map.mapId);
        dps.put(dp.key, dp.value);

        // The result is set only when the built map is a HashMap, because the extra must be
        // Serializable; the screen finishes either way.
        if (dps instanceof HashMap) {
            IntentBuilder builder = new IntentBuilder().setString(act.mode);
            builder.extras.putSerializable("Serializable", (HashMap<String, Object>) dps);
            act.setResult(Activity.RESULT_OK, builder.build());
        }
        act.finish();
    }

    /**
     * Only the ok and map-select branches return early; the count and add-zone branches fall
     * through to updateSummary at the end.
     */
    public DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.ivOK) {
                submitResult(DeviceTimerSelectLocationActivity.this);
                return;

            } else if (id == R.id.llSelectMap) {
                // The picker opens only when the device's map list is available; its answer comes
                // back in onActivityResult under request code 1.
                List<MapBean> dims = DeviceManager.getInstance().getModuleList();
                if (dims != null) {
                    startActivityForResult2(1, DeviceTimerSelectMapActivity.class);
                }
                return;

            } else if (id == R.id.tvCleanCount) {
                cleanCount++;
                if (cleanCount > 3) cleanCount = 1;

            } else if (id == R.id.ivAddLocation) {
                MapBean map = mapView.getMapParms().mapSource;
                if (map == null || map.isEmpty()) {
                    showResource(R.string.a8_no_map);
                } else {
                    MapRenderer param = mapView.getMapParms();
                    int count = param.getOverlays().size();
                    // At most five zones; a sixth attempt only shows a limit message.
                    if (count >= 5) {
                        showResource(R.string.a8_paint_zone_num_limit);
                    } else {
                        // Indices 0, 2, 4 and 5 are read as x scale, x translation, y scale and y
                        // translation, the layout Android's Matrix uses.
                        float[] m3 = param.getMatrixValues(false);
                        float baseX = m3[2];
                        float baseY = m3[5];
                        float scale = m3[0];
                        float scaleY = m3[4];

                        float centerX = mapView.getWidth() / 2;
                        float centerY = mapView.getHeight() / 2;
                        // Each new zone is shifted diagonally by (count - 2) steps so stacked
                        // zones stay visible: with no zones yet the offset is -2 steps, with four
                        // zones it is +2.
                        float w = count - 2;
                        float offset = w * TypeTable.groupSecondary;
                        float size = TypeTable.groupTertiary;
                        // Half the square's side in screen pixels is clamped to between 5 and 100
                        // times the x scale; at scale 2 that is 10 to 200.
                        float min = 10 * scale / 2;
                        float max = 200 * scale / 2;
                        if (size < min) size = min;
                        else if (size > max) size = max;

                        float lt = centerX - size + offset;
                        float rt = centerX + size + offset;
                        float lb = centerY - size + offset;
                        float rb = centerY + size + offset;

                        // screen coordinates to map coordinates
                        float X1 = param.centerX + (lt - baseX) / scale;
                        float X2 = (rt - baseX) / scale + param.centerX;
                        float Y1 = param.centerY + (lb - baseY) / scaleY;
                        float Y2 = (rb - baseY) / scaleY + param.centerY;

                        // The allowed area is the map's tile extent padded by 200 units on each
                        // side.
                        int space = 200;

                        int area = param.tileSize;
                        int zone = param.tileOffset;

                        float XX1 = param.centerX - space;
                        float XX2 = param.centerX + area + space;
                        float YY1 = param.centerY - space;
                        float YY2 = param.centerY + zone + space;

                        // keep the new zone within the map bounds
                        if (X1 < XX1) {
                            X2 = X2 - X1 + XX1;
                            X1 = XX1;
                        }
                        if (Y1 < YY1) {
                            Y2 = Y2 - Y1 + YY1;
                            Y1 = YY1;
                        }
                        if (X2 > XX2) {
                            X1 = XX2 - (X2 - X1);
                            X2 = XX2;
                        }
                        if (Y2 > YY2) {
                            Y1 = YY2 - (Y2 - Y1);
                            Y2 = YY2;
                        }

                        // The path is four x,y corner pairs in the order top-left, top-right,
                        // bottom-right, bottom-left.
                        LocationZone item = new LocationZone();
                        item.type = 10;
                        float left = X1;
                        float right = X2;
                        float top = Y1;
                        float bottom = Y1;
                        float top2 = Y2;
                        float bottom2 = Y2;
                        float[] bounds = {
                                left, top,
                                right, bottom,
                                right, top2,
                                left, bottom2};

                        item.path = bounds;

                        param.getOverlays().add(item);
                        // The new zone becomes the selected marker, and a redraw is requested.
                        mapView.getMapParms().selectedMarker = item;
                        mapView.postInvalidate();
                    }
                }

            } else {
                return;
            }
            updateSummary();
        }
    };

    /**
     * Shows the repeat count as ×N and the number of overlay zones, or a prompt when there are
     * none.
     */
    public final void updateSummary() {
        String count = "×" + cleanCount;
        cleanCountText.setText(count);

        int area = mapView.getMapParms().getOverlays().size();
        if (area > 0) {
            tipsText.setText(getString(R.string.a8_added_clean_location_what, area));
        } else {
            tipsText.setText(R.string.a8_please_add_clean_location);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles answers from the map picker; its "Mode" extra carries the chosen map id,
        // defaulting to 0.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            MapBean oldMap = getCurrentMap();

            int mapId = data.getIntExtra("Mode", 0);
            List<MapBean> map = DeviceManager.getInstance().getModuleList();
            MapBean newMap = null;
            if (map != null) {
                newMap = findItemById(map, mapId);
            }
            if (newMap != null) {
                // Zones belong to one map, so switching to a different map id clears them and the
                // selection; picking the same map again keeps them.
                if (oldMap != null && oldMap.mapId != mapId) {
                    //Old 地图和新地图不同，删除Old地图的分区数据
                    mapView.getMapParms().getOverlays().clear();
                    mapView.getMapParms().selectedMarker = null;
                }
                showMap(newMap);
            }
        }
    }

    /**
     * A null or empty map swaps in the no-data layout instead of the map; the summary is refreshed
     * in both cases.
     */
    public final void showMap(MapBean map) {
        if (map == null || map.isEmpty()) {
            setVisibleFlag(true, noDataLayout);
            setVisibleFlag(false, mapView);
            noDataText.setText(R.string.a8_no_zone_map);
        } else {
            setVisibleFlag(false, noDataLayout);
            setVisibleFlag(true, mapView);
            MapBean oldMap = getCurrentMap();
            // The view resets its room state only when there was no map before or the size or data
            // changed, so redrawing the same map keeps the current view.
            if (oldMap == null
                    || oldMap.width != map.width
                    || oldMap.height != map.height
                    || !map.isSameData(oldMap)) {
                mapView.setResetRoom(true);
            }
            mapView.setMap(map);
        }
        updateSummary();
    }

    @Override
    public void onMapListLoaded(@NonNull List<MapBean> maps) {
        // The first selection runs only while no map is shown, so later list reloads don't replace
        // the user's map or zones.
        if (getCurrentMap() == null) {
            MapBean map;
            if (savedLocation == null) {
                map = selectDefaultItem(maps, 0);
            } else {
                // savedLocation.index is passed as the preferred map id; saved zones and count are
                // restored only if the returned map has that id, so they never land on a different
                // map.
                map = selectDefaultItem(maps, savedLocation.index);
                if (map != null && map.mapId == savedLocation.index) {
                    mapView.getMapParms().getOverlays().addAll(savedLocation.items);
                    cleanCount = savedLocation.count;
                }
            }

            showMap(map);
        }
    }


    /**
     * Map edits call back here to keep the summary text in step.
     */
    public MapListener mapTouchListener = new MapListener() {
        @Override
        public void onMapChanged() {
            updateSummary();
        }
    };
}
