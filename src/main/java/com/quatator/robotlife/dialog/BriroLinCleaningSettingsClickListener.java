package com.quatator.robotlife.dialog;

import android.view.View;

/**
 * Passes every click to BriroLinCleaningSettingsDialog.ignoreClick. Both constructors build the same
 * listener.
 */
public final class BriroLinCleaningSettingsClickListener implements View.OnClickListener {

    public BriroLinCleaningSettingsClickListener() {}

    @Override
    public final void onClick(View view) {
        BriroLinCleaningSettingsDialog.ignoreClick(view);
    }

    public BriroLinCleaningSettingsClickListener(int i) {}
}
