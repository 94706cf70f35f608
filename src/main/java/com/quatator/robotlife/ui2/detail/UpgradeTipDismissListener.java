/*
 * Sets the controller's dialog field to null when that dialog is dismissed, so the controller no
 * longer holds a closed dialog.
 */
package com.quatator.robotlife.ui2.detail;

import android.content.DialogInterface;

public final class UpgradeTipDismissListener implements DialogInterface.OnDismissListener {
    public final DetailAppUpgradeTipController controller;

    public UpgradeTipDismissListener(DetailAppUpgradeTipController controller) { this.controller = controller; }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.dialog = null;
    }
}
