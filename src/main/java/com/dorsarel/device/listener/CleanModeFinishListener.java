/*
 * Debounced click handler that calls finish on the zone clean-mode activity given at construction,
 * ending that screen; it keeps no other state.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.lib.livi.a8.ui.DeviceZoneCleanModeActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class CleanModeFinishListener extends DebouncedClickListener {
    public final DeviceZoneCleanModeActivity activity;

    public CleanModeFinishListener(DeviceZoneCleanModeActivity deviceZoneCleanModeActivity) {
        this.activity = deviceZoneCleanModeActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.finish();
    }
}
