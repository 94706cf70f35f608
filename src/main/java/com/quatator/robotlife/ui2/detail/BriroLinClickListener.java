/*
 * Click listener that sends every click to the activity's static ignoreViewClick; the int
 * constructor keeps nothing from its argument.
 */
package com.quatator.robotlife.ui2.detail;

import android.view.View;

public final class BriroLinClickListener implements View.OnClickListener {
    public BriroLinClickListener() {
    }

    public BriroLinClickListener(int i) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        DeviceBriroLinDetailActivity.ignoreViewClick(v);
    }
}
