/*
 * Applies the clean settings confirmed in the dialog to a zone item, adjusting the direction when
 * the map is quarter-turned, then redraws the map so the new settings show.
 */
package com.dorsarel.device.listener;

import com.dorsarel.device.dialog.CleanModeDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceZoneCleanModeActivity;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.DeviceItem;

public class CleanModeCallback implements CleanModeDialog.ConfirmListener {
    public final DeviceZoneCleanModeActivity activity;
    public final DeviceItem holder;

    public CleanModeCallback(DeviceZoneCleanModeActivity deviceZoneCleanModeActivity, DeviceItem deviceItem) {
        this.activity = deviceZoneCleanModeActivity;
        this.holder = deviceItem;
    }

    @Override
    public void onConfirm(CleanInfo cleanInfo) {
        Logger2.logObjects(cleanInfo);
        // On a flipped map, swap direction 1 and 2
        if (this.activity.mapView.getMapParms().isQuarterTurned() && cleanInfo != null) {
            // Runs only when cleanInfo is non-null; direction 0 is kept, 1 becomes 2, and any
            // other nonzero value, such as 2, becomes 1.
            int i = cleanInfo.direction;
            if (i != 0) {
                cleanInfo.direction = i == 1 ? 2 : 1;
            }
        }
        this.holder.deviceInfo = cleanInfo;
        this.activity.mapView.invalidate();
    }
}
