/*
 * LiveData observer that casts each emitted value to Long and hands it to the activity's static
 * showPointCleaningTip.
 */
package com.quatator.robotlife.ui2.detail;

import androidx.lifecycle.Observer;

public final class BriroLinTimerObserver implements Observer {
    public BriroLinTimerObserver() {
    }

    public BriroLinTimerObserver(int i) {
    }

    @Override
    public void onChanged(Object mins) {
        DeviceBriroLinDetailActivity.showPointCleaningTip((Long) mins);
    }
}
