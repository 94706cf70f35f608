/*
 * Forwards every click it receives, with its view, to
 * DeviceBriroLinDetailActivity.consumeViewClick, keeping no state of its own.
 */
package com.quatator.robotlife.ui2.detail;

import android.view.View;

// BriroLin Detail View ClickListener Wrapper
public final class BriroLinDetailViewClickListener implements View.OnClickListener {
    public BriroLinDetailViewClickListener() {}

    @Override
    public void onClick(View view) {
        DeviceBriroLinDetailActivity.consumeViewClick(view);
    }

    /**
     * The int argument is ignored; this acts exactly like the no-argument constructor.
     */
    public BriroLinDetailViewClickListener(int i) {}
}
