/*
 * Handles a pick in the zone naming list: the last entry opens a free-text rename dialog; any
 * other entry clears the map selection, refreshes the view and closes the list, then requests a
 * rename unless the pick equals lastIndex.
 */
package com.dorsarel.device.listener;

import com.dorsarel.dialog.ListDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceZoneEditActivity;

import java.util.List;

public class ListSelectCallback implements ListDialog.ItemCallback {
    public final DeviceZoneEditActivity activity;
    public final ListDialog dialog;
    public final int lastIndex;
    public final List list;
    public final int zoneId;

    @Override
    public void onItemSelected(int index, Object bean) {
        String name = (String) bean;
        if (index == this.list.size() - 1) {
            this.dialog.dismiss();
            DeviceZoneEditActivity.showRenameDialog(this.activity, this.zoneId);
            return;
        }
        this.activity.mapView.getMapParms().getIds().clear();
        this.activity.updateView(false);
        this.dialog.dismiss();
        if (index == this.lastIndex) {
            return;
        }
        // Example: index 1 with lastIndex 0 requests preset 2, since positions are sent one-based
        // with no text.
        this.activity.requestRename(this.zoneId, index + 1, null);
    }

    public ListSelectCallback(DeviceZoneEditActivity deviceZoneEditActivity, List list, ListDialog listDialog, int zoneId, int lastIndex) {
        this.activity = deviceZoneEditActivity;
        this.list = list;
        this.dialog = listDialog;
        this.zoneId = zoneId;
        this.lastIndex = lastIndex;
    }
}
