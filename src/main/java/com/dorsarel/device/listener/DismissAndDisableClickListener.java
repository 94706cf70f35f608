/*
 * Debounced click handler that dismisses a dialog and then asks the map-list activity to create a
 * map with the boolean flag set to false.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class DismissAndDisableClickListener extends DebouncedClickListener {
    public final DeviceMapListActivity activity;
    public final BaseDialog dialog;

    public DismissAndDisableClickListener(DeviceMapListActivity deviceMapListActivity, BaseDialog baseDialog) {
        this.activity = deviceMapListActivity;
        this.dialog = baseDialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.dialog.dismiss();
        // The dialog is closed first, so it is gone before map creation starts.
        DeviceMapListActivity.createMap(this.activity, false);
    }
}
