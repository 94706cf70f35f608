/*
 * Click listener that sends each click to the activity's static ignoreSecondaryClick; the int
 * constructor keeps nothing from its argument.
 */
package com.quatator.robotlife.ui2.detail;

import android.view.View;

public final class M3DetailSecondaryClickListener implements View.OnClickListener {
    public M3DetailSecondaryClickListener() {
    }

    public M3DetailSecondaryClickListener(int i) {
    }

    @Override
    public void onClick(View v) {
        DeviceM3DetailActivity.ignoreSecondaryClick(v);
    }
}
