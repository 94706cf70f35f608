package com.quatator.robotlife.ui.index;

import androidx.lifecycle.Observer;

/**
 * Refreshes the index fragment whenever the observed value changes.
 */
final class IndexRefreshObserverThree implements Observer<Boolean> {
    private final IndexFragment fragment;

    IndexRefreshObserverThree(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean b) {
        // The value is not read; any change, including null, triggers the update.
        fragment.updateAirQualityStatus();
    }
}
