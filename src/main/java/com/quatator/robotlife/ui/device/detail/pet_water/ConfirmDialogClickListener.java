/*
 * Dialog click listener that forwards every click to DevicePetWaterFilterActivity.onDialogCancel,
 * whose body is empty, so clicks change nothing.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public ConfirmDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int it) {
        DevicePetWaterFilterActivity.onDialogCancel(dialogInterface, it);
    }

    /**
     * Ignores its argument.
     */
    public ConfirmDialogClickListener(int flags) {
    }
}
