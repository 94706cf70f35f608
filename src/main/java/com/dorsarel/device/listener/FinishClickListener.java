/*
 * Debounced click handler that calls finish on the zone clean-order activity it was given, closing
 * that screen without sending anything.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.lib.livi.a8.ui.DeviceZoneCleanOrderActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class FinishClickListener extends DebouncedClickListener {
    public final DeviceZoneCleanOrderActivity activity;

    public FinishClickListener(DeviceZoneCleanOrderActivity deviceZoneCleanOrderActivity) {
        this.activity = deviceZoneCleanOrderActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.finish();
    }
}
