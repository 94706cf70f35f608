/*
 * Lifecycle observer that makes the held index fragment refresh its air quality status each time
 * the observed fault value changes.
 */
package com.quatator.robotlife.ui.index;

import androidx.lifecycle.Observer;

import com.quatator.robotlife.device.FaultType;

public final class IndexFaultObserver implements Observer {
    public final IndexFragment fragment;

    public IndexFaultObserver(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        IndexFragment indexFragment = this.fragment;
        // A non-null value of any other type throws here, before the refresh runs.
        FaultType faultType = (FaultType) value;
        indexFragment.updateAirQualityStatus();
    }
}
