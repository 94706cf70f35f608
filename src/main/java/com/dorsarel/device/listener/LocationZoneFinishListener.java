/*
 * Debounced click handler that ends the location-zone activity by calling finish, without calling
 * saveChanges the way LocationZoneClickListener does.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.lib.livi.a8.ui.DeviceLocationZoneActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class LocationZoneFinishListener extends DebouncedClickListener {
    public final DeviceLocationZoneActivity activity;

    public LocationZoneFinishListener(DeviceLocationZoneActivity deviceLocationZoneActivity) {
        this.activity = deviceLocationZoneActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.finish();
    }
}
