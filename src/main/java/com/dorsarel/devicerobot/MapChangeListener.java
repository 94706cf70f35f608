/*
 * Confirm handler for the clean-mode dialog that sends a named command with the chosen suction and
 * spray, but only when either value differs from the stored robot state.
 */
package com.dorsarel.devicerobot;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.dialog.CleanModeDialog;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.RobotInfo;

public class MapChangeListener implements CleanModeDialog.ConfirmListener {
    public final RobotInfo mapState;
    public final DeviceRobotPresenter presenter;

    public MapChangeListener(DeviceRobotPresenter presenter, RobotInfo mapState) {
        this.presenter = presenter;
        this.mapState = mapState;
    }

    public void onConfirm(CleanInfo value) {
        int s = value.suction;
        int w = value.spray;
        // If both values match, nothing is sent. For example, stored 2/1 with chosen 2/1 sends
        // nothing, and chosen 3/1 sends createNamedCommand(3, 1, null). value and
        // mapState.cleanInfo must be non-null, or this throws NullPointerException.
        if (s != this.mapState.cleanInfo.suction || w != this.mapState.cleanInfo.spray) {
            DeviceRobotPresenter deviceRobotPresenter = this.presenter;
            deviceRobotPresenter.sendDefaultCommand(DeviceController.getInstance().createNamedCommand(s, w, null));
        }
    }
}
