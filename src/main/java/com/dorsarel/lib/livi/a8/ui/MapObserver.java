/*
 * Watches progressData for updates to the map being edited. It clears the loading indicator and
 * the zone-info timeout, returns the line-drawing and merge steps to scanning, and applies a copy
 * of the update unless the current module already holds this map with data.
 */
package com.dorsarel.lib.livi.a8.ui;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.OssPatchManager;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;

import java.util.Observable;

public class MapObserver extends TypedObserver {

    public final DeviceZoneEditActivity activity;

    public MapObserver(DeviceZoneEditActivity activity) {
        this.activity = activity;
    }

    /**
     * A no-op callback for the "onePic" command, whose result is not used.
     */
    public static void ignoreResult(int code, String msg, Boolean data) {

    }

    @Override
    public void onDataChanged(Observable o, Object map) {
        onMapUpdated((MapBean) map);
    }

    public void onMapUpdated(MapBean map) {
        Logger2.logObjects("anyoneMapObserver dataUpdate ", map);
        // only updates of the edited map are handled
        if (map == null || map.mapId != activity.mapBean.mapId) {
            return;
        }
        activity.hideLoading();
        activity.cancelTimeout();
        // An update without raw data stops here, after the loading indicator and the timeout have
        // already been cleared.
        if (map.rawData == null) {
            Logger2.logInfo("map.getMapData() == null");
            return;
        }
        if (activity.zoneMode == DeviceZoneEditActivity.MAP_TYPE_SELECT_ZONE
                || activity.zoneMode == DeviceZoneEditActivity.MAP_TYPE_MERGE_ZONE) {
            activity.zoneMode = DeviceZoneEditActivity.MAP_TYPE_SCANNING;
            activity.updateView(true);
        }
        if (OssPatchManager.getInstance().started) {
            DeviceControlApi.getInstance().bindDevice(DeviceController.getInstance().createTextOnlyCommand("onePic"), MapObserver::ignoreResult);
        }
        MapBean curMap = DeviceManager.getInstance().getModule();
        // The activity's map is kept when the current module is this same map and the activity
        // already holds its data.
        if (curMap != null && curMap.mapId == activity.mapBean.mapId && activity.mapBean.rawData != null) {
            Logger2.logInfo("curMap != null && curMap.getId() == mapBean.getId() && mapBean.getMapData() != null");
            return;
        }
        MapBean first = map.deepCopy(false);
        activity.applyMap(first);
    }

}
