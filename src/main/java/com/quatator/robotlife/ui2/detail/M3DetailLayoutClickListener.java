/*
 * Forwards every click it receives, with its view, to DeviceM3DetailActivity.onLayoutClick,
 * keeping no state.
 */
package com.quatator.robotlife.ui2.detail;

import android.view.View;

// M3 Detail View ClickListener Wrapper
public final class M3DetailLayoutClickListener implements View.OnClickListener {
    public M3DetailLayoutClickListener() {}

    @Override
    public void onClick(View view) {
        DeviceM3DetailActivity.onLayoutClick(view);
    }

    /**
     * The int argument is ignored; this acts exactly like the no-argument constructor.
     */
    public M3DetailLayoutClickListener(int i) {}
}
