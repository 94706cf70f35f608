/*
 * Keeps a reference to the location-zone activity for use as the location edit dialog's selection
 * callback, and defines no methods of its own.
 */
package com.dorsarel.device.listener;

import com.dorsarel.device.dialog.LocationEditDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceLocationZoneActivity;

public class DeviceLocationZoneHolder implements LocationEditDialog.SelectionCallback {
    public final DeviceLocationZoneActivity activity;

    public DeviceLocationZoneHolder(DeviceLocationZoneActivity deviceLocationZoneActivity) {
        this.activity = deviceLocationZoneActivity;
    }
}
