/*
 * Handles confirmation of the map rename input: forwards the typed text with the stored list index
 * and map to onMapRenamed, then closes the input dialog.
 */
package com.dorsarel.device.listener;

import com.dorsarel.dialog.InputDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.model2.MapBean;

public class MapSelectConfirmCallback implements InputDialog.InputCallback {
    public final DeviceMapListActivity activity;
    public final int index;
    public final MapBean map;

    public MapSelectConfirmCallback(DeviceMapListActivity deviceMapListActivity, int i, MapBean mapBean) {
        this.activity = deviceMapListActivity;
        this.index = i;
        this.map = mapBean;
    }

    @Override
    public void onConfirm(InputDialog inputDialog, String str) {
        DeviceMapListActivity.onMapRenamed(this.activity, this.index, this.map, str);
        // Dismissed only after onMapRenamed returns, the reverse of VacuumConfirmCallback's order.
        inputDialog.dismiss();
    }
}
