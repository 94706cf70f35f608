/*
 * Handles a pick in a map list by unwrapping the chosen DeviceMapListActivity.MapItem and passing
 * its item to saveMap; a bean of any other type makes the cast throw ClassCastException.
 */
package com.dorsarel.device.listener;

import com.dorsarel.dialog.ListDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;

public class MapSelectCallback implements ListDialog.ItemCallback {
    public final DeviceMapListActivity activity;

    public MapSelectCallback(DeviceMapListActivity deviceMapListActivity) {
        this.activity = deviceMapListActivity;
    }

    @Override
    public void onItemSelected(int index, Object bean) {
        DeviceMapListActivity.saveMap(this.activity, ((DeviceMapListActivity.MapItem) bean).item);
    }
}
