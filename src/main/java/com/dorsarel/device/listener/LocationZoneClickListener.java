/*
 * Debounced click handler that passes a zone name and two int arrays, ids and types, all captured
 * at construction, to the location-zone activity's static saveChanges method.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.lib.livi.a8.ui.DeviceLocationZoneActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class LocationZoneClickListener extends DebouncedClickListener {
    public final DeviceLocationZoneActivity activity;
    public final int[] ids;
    public final String name;
    public final int[] types;

    public LocationZoneClickListener(DeviceLocationZoneActivity deviceLocationZoneActivity, String str, int[] iArr, int[] iArr2) {
        this.activity = deviceLocationZoneActivity;
        this.name = str;
        this.ids = iArr;
        this.types = iArr2;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The arrays are passed as stored, so they reflect any changes made to their elements
        // after the listener was built.
        DeviceLocationZoneActivity.saveChanges(this.activity, this.name, this.ids, this.types);
    }
}
