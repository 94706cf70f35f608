/*
 * Writes a zone choice from the name list back into the LocationEditDialog's location, then
 * redraws the dialog and the map view.
 */
package com.dorsarel.device.dialog;

import com.dorsarel.device.listener.DeviceLocationZoneHolder;
import com.dorsarel.dialog.ListDialog;

public class ZoneSelectListener implements ListDialog.ItemCallback {

    public final LocationEditDialog dialog;

    public ZoneSelectListener(LocationEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, Object item) {
        // Row 0 is stored as 14 and any other row is stored as its position, so row 3 gives endId
        // 3. LocationEditDialog maps 14 back to row 0.
        if (position == 0) {
            dialog.location.endId = 14;
        } else {
            dialog.location.endId = position;
        }
        dialog.refreshUi();
        // The callback must be a DeviceLocationZoneHolder, or the cast below throws.
        LocationEditDialog.SelectionCallback callback = dialog.callback;
        ((DeviceLocationZoneHolder) callback).activity.mapView.invalidate();
    }
}
