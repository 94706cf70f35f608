/*
 * Debounced click handler that sends a fixed array of zone ids to the zone clean-order activity
 * through its static callSendOrder method.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.lib.livi.a8.ui.DeviceZoneCleanOrderActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class CleanOrderClickListener extends DebouncedClickListener {
    public final DeviceZoneCleanOrderActivity activity;
    /**
     * Holds the caller's array itself, so any later change to its elements is what the next click
     * sends.
     */
    public final int[] ids;

    public CleanOrderClickListener(DeviceZoneCleanOrderActivity deviceZoneCleanOrderActivity, int[] iArr) {
        this.activity = deviceZoneCleanOrderActivity;
        this.ids = iArr;
    }

    @Override
    public void onDebouncedClick(View view) {
        DeviceZoneCleanOrderActivity.callSendOrder(this.activity, this.ids);
    }
}
