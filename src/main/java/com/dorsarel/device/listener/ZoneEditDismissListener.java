/*
 * On dismissal of a zone edit dialog, clears the map's selected zone ids, then calls applyMap with
 * the activity's current mapBean.
 */
package com.dorsarel.device.listener;

import android.content.DialogInterface;

import com.dorsarel.lib.livi.a8.ui.DeviceZoneEditActivity;

public class ZoneEditDismissListener implements DialogInterface.OnDismissListener {
    public final DeviceZoneEditActivity activity;

    public ZoneEditDismissListener(DeviceZoneEditActivity deviceZoneEditActivity) {
        this.activity = deviceZoneEditActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // Cleared before applyMap runs, so that call sees an empty id list.
        this.activity.mapView.getMapParms().getIds().clear();
        DeviceZoneEditActivity deviceZoneEditActivity = this.activity;
        deviceZoneEditActivity.applyMap(deviceZoneEditActivity.mapBean);
    }
}
