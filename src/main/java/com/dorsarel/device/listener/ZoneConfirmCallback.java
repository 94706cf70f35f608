/*
 * Handles the free-text zone rename: clears the map's selected ids, refreshes the view, closes the
 * input dialog and requests the rename.
 */
package com.dorsarel.device.listener;

import com.dorsarel.dialog.InputDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceZoneEditActivity;

public class ZoneConfirmCallback implements InputDialog.InputCallback {
    public final DeviceZoneEditActivity activity;
    public final int zoneId;

    public ZoneConfirmCallback(DeviceZoneEditActivity deviceZoneEditActivity, int i) {
        this.activity = deviceZoneEditActivity;
        this.zoneId = i;
    }

    @Override
    public void onConfirm(InputDialog inputDialog, String str) {
        this.activity.mapView.getMapParms().getIds().clear();
        this.activity.updateView(false);
        inputDialog.dismiss();
        // Passes -1 as the position together with the typed name, while ListSelectCallback passes
        // a position with null text.
        this.activity.requestRename(this.zoneId, -1, str);
    }
}
