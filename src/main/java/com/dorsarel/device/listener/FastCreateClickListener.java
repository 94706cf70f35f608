/*
 * Debounced click handler for the map-creation dialog: reads the fast-create checkbox, closes the
 * dialog, and starts map creation with the box's checked state as the flag.
 */
package com.dorsarel.device.listener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class FastCreateClickListener extends DebouncedClickListener {
    public final DeviceMapListActivity activity;
    public final BaseDialog dialog;

    public FastCreateClickListener(DeviceMapListActivity deviceMapListActivity, BaseDialog baseDialog) {
        this.activity = deviceMapListActivity;
        this.dialog = baseDialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The checkbox is looked up before dismiss, so the view is read from the dialog while it
        // is still showing.
        CompoundButton compoundButton = (CheckBox) this.dialog.findViewById(R.id.cbFastCreate);
        this.dialog.dismiss();
        DeviceMapListActivity.createMap(this.activity, compoundButton.isChecked());
    }
}
