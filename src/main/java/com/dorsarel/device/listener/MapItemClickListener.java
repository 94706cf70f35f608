/*
 * Debounced click handler that asks the map-list activity to delete one map, identified by both
 * its list position and the MapBean captured when the listener was built.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.model2.MapBean;
import com.dorsarel.widget.DebouncedClickListener;

public class MapItemClickListener extends DebouncedClickListener {
    public final DeviceMapListActivity mapActivity;
    public final MapBean mapItem;
    /**
     * Row index in the map list at the time the listener was created.
     */
    public final int position;

    public MapItemClickListener(DeviceMapListActivity deviceMapListActivity, int i, MapBean mapBean) {
        this.mapActivity = deviceMapListActivity;
        this.position = i;
        this.mapItem = mapBean;
    }

    @Override
    public void onDebouncedClick(View view) {
        DeviceMapListActivity.deleteMap(this.mapActivity, this.position, this.mapItem);
    }
}
