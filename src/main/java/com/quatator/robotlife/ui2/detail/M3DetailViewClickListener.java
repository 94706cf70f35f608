/*
 * Forwards every click it receives, with its view, to DeviceM3DetailActivity.onViewClick, keeping
 * no state.
 */
package com.quatator.robotlife.ui2.detail;

import android.view.View;

// M3 Detail View ClickListener Wrapper
public final class M3DetailViewClickListener implements View.OnClickListener {
    public M3DetailViewClickListener() {}

    @Override
    public void onClick(View view) {
        DeviceM3DetailActivity.onViewClick(view);
    }

    /**
     * The int argument is ignored; this acts exactly like the no-argument constructor.
     */
    public M3DetailViewClickListener(int i) {}
}
