/*
 * Holds a StatusUpdater in a public field so code that gets this object as a FirmwareUpdateDialog
 * host can reach it.
 */
package com.dorsarel.devicerobot;

import com.dorsarel.dialog.FirmwareUpdateDialog;
import com.dorsarel.lib.livi.a8.ui.robot.StatusUpdater;

public class ActionCallback implements FirmwareUpdateDialog.Host {
    public final StatusUpdater listener;

    public ActionCallback(StatusUpdater listener) {
        this.listener = listener;
    }
}
