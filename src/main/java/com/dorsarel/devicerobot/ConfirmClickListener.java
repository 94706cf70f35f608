/*
 * Debounced click handler that closes its dialog, then sends the controller's flag command built
 * with true through the presenter's default send path.
 */
package com.dorsarel.devicerobot;

import android.view.View;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.widget.DebouncedClickListener;

public class ConfirmClickListener extends DebouncedClickListener {
    public final FullWidthDialog dialog;
    public final DeviceRobotPresenter presenter;

    public ConfirmClickListener(DeviceRobotPresenter presenter, FullWidthDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The dialog is dismissed before the command is built and sent, so it closes even if
        // sending throws.
        this.dialog.dismiss();
        this.presenter.sendDefaultCommand(DeviceController.getInstance().createFlagCommand(true));
    }
}
