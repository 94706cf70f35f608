/*
 * Debounced click handler that closes its dialog, then sends the controller's flag command built
 * with false through the presenter's default send path.
 */
package com.dorsarel.devicerobot;

import android.view.View;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.widget.DebouncedClickListener;

public class DismissClickListener extends DebouncedClickListener {
    public final FullWidthDialog dialog;
    public final DeviceRobotPresenter presenter;

    public DismissClickListener(DeviceRobotPresenter presenter, FullWidthDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.dialog.dismiss();
        // This is the same path as ConfirmClickListener, only with the opposite flag value.
        this.presenter.sendDefaultCommand(DeviceController.getInstance().createFlagCommand(false));
    }
}
