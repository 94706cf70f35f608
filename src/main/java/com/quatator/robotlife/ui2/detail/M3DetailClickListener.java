/*
 * Click listener that sends each click to the activity's static ignorePrimaryClick; the int
 * constructor keeps nothing from its argument.
 */
package com.quatator.robotlife.ui2.detail;

import android.view.View;

public final class M3DetailClickListener implements View.OnClickListener {
    public M3DetailClickListener() {
    }

    public M3DetailClickListener(int i) {
    }

    @Override
    public void onClick(View v) {
        DeviceM3DetailActivity.ignorePrimaryClick(v);
    }
}
