/*
 * On every click of its view, asks the DeviceDetailAdController it was built with to dismiss its
 * ad dialog.
 */
package com.quatator.robotlife.ui2.detail;

import android.view.View;

public final class DeviceDetailAdClickListener implements View.OnClickListener {
    public final DeviceDetailAdController adController;

    /**
     * The controller is not checked here, so a null one only fails when a click arrives.
     */
    public DeviceDetailAdClickListener(DeviceDetailAdController adController) {
        this.adController = adController;
    }

    @Override
    public void onClick(View v) {
        adController.dismissAdDialog();
    }
}
