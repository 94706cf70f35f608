/*
 * Click listener that passes the clicked view to the activity's empty onInfoClick, so a click has
 * no effect.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

import android.view.View;

public final class TvInfoClickListener implements View.OnClickListener {
    public TvInfoClickListener() {
    }

    @Override
    public final void onClick(View it) {
        DevicePetWaterFilterActivity.onInfoClick(it);
    }

    public TvInfoClickListener(int flags) {
    }
}
