/*
 * Debounced click handler that hands the byte array captured at construction to the zone
 * clean-mode activity's static callSendZones method.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.lib.livi.a8.ui.DeviceZoneCleanModeActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class CleanModeClickListener extends DebouncedClickListener {
    public final DeviceZoneCleanModeActivity activity;
    /**
     * Stored as given, so the same array is sent on every click.
     */
    public final byte[] data;

    public CleanModeClickListener(DeviceZoneCleanModeActivity deviceZoneCleanModeActivity, byte[] bArr) {
        this.activity = deviceZoneCleanModeActivity;
        this.data = bArr;
    }

    @Override
    public void onDebouncedClick(View view) {
        DeviceZoneCleanModeActivity.callSendZones(this.activity, this.data);
    }
}
