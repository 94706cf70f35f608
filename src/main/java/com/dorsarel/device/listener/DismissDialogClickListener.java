/*
 * Debounced click handler whose only action is to dismiss the dialog captured at construction,
 * leaving the map-list screen as it was.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class DismissDialogClickListener extends DebouncedClickListener {
    public final BaseDialog dialog;

    public DismissDialogClickListener(DeviceMapListActivity deviceMapListActivity, BaseDialog baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.dialog.dismiss();
    }
}
