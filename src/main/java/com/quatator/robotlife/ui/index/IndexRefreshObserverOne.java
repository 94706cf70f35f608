package com.quatator.robotlife.ui.index;

import androidx.lifecycle.Observer;

/**
 * Refreshes the index fragment whenever the observed value changes.
 */
final class IndexRefreshObserverOne implements Observer<Boolean> {
    private final IndexFragment fragment;

    IndexRefreshObserverOne(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean u) {
        // The Boolean is ignored; every emission, null included, triggers the update.
        fragment.updateAirQualityStatus();
    }
}
