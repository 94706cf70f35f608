/*
 * Forwards every click it receives, with its view, to
 * DeviceBriroLinDetailActivity.swallowViewClick, keeping no state of its own.
 */
package com.quatator.robotlife.ui2.detail;

import android.view.View;

// BriroLin Detail View ClickListener Wrapper
public final class BriroLinDetailLayoutClickListener implements View.OnClickListener {
    public BriroLinDetailLayoutClickListener() {}

    @Override
    public void onClick(View view) {
        DeviceBriroLinDetailActivity.swallowViewClick(view);
    }

    /**
     * The int argument is ignored; this acts exactly like the no-argument constructor.
     */
    public BriroLinDetailLayoutClickListener(int i) {}
}
