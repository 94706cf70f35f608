package com.quatator.robotlife.ui.index;

import androidx.lifecycle.Observer;

/**
 * Refreshes the index fragment whenever the observed value changes.
 */
final class IndexIntegerRefreshObserver implements Observer<Integer> {
    private final IndexFragment fragment;

    IndexIntegerRefreshObserver(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer i) {
        // The Integer is ignored; every emission, null included, triggers the update.
        fragment.updateAirQualityStatus();
    }
}
