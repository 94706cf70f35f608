// Stand-in for the robot SDK's Bow-shaped choice of the mop path dialog: closes the dialog and sends the choice to the robot.
package com.dorsarel.devicerobot;

import android.app.Dialog;
import android.view.View;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.widget.DebouncedClickListener;

public class BowShapedClickListener extends DebouncedClickListener {

    public final DeviceRobotPresenter presenter;
    public final Dialog dialog;

    public BowShapedClickListener(DeviceRobotPresenter presenter, Dialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialog.dismiss();
        presenter.sendDefaultCommand(DeviceController.getInstance().createFlagCommand(false));
    }
}
