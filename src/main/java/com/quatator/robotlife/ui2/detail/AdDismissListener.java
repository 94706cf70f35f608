/*
 * Clears the controller's adDialog field when the dialog it listens to is dismissed, so the
 * controller no longer holds a closed dialog.
 */
package com.quatator.robotlife.ui2.detail;

import android.content.DialogInterface;

public final class AdDismissListener implements DialogInterface.OnDismissListener {
    public final DeviceDetailAdController controller;

    public AdDismissListener(DeviceDetailAdController controller) { this.controller = controller; }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.adDialog = null;
    }
}
