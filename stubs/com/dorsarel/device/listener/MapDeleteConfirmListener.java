// Stand-in for the robot SDK's confirm button of the delete-map dialog: deletes the map of that row.
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.model2.MapBean;

public class MapDeleteConfirmListener implements View.OnClickListener {

    public final DeviceMapListActivity activity;
    public final int position;
    public final MapBean map;

    public MapDeleteConfirmListener(DeviceMapListActivity activity, int position, MapBean map) {
        this.activity = activity;
        this.position = position;
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        DeviceMapListActivity.deleteMap(activity, position, map);
    }
}
