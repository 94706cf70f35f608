/*
 * Performs the same steps as ZoneEditDismissListener on dismissal: empties the map's selected ids,
 * then calls applyMap with the activity's current mapBean.
 */
package com.dorsarel.device.listener;

import android.content.DialogInterface;

import com.dorsarel.lib.livi.a8.ui.DeviceZoneEditActivity;

public class ZoneEditDismissListener2 implements DialogInterface.OnDismissListener {
    public final DeviceZoneEditActivity activity;

    public ZoneEditDismissListener2(DeviceZoneEditActivity deviceZoneEditActivity) {
        this.activity = deviceZoneEditActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.mapView.getMapParms().getIds().clear();
        // The local only shortens the applyMap call; mapBean is read when the dialog is dismissed,
        // not when the listener was built.
        DeviceZoneEditActivity deviceZoneEditActivity = this.activity;
        deviceZoneEditActivity.applyMap(deviceZoneEditActivity.mapBean);
    }
}
