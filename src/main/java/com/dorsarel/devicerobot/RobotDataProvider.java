/*
 * Adapts the robot activity to MapEditDialog's map provider. Each call fetches the map fresh
 * through the activity's static currentMapData helper.
 */
package com.dorsarel.devicerobot;

import com.dorsarel.device.dialog.MapEditDialog;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.model2.MapBean;

public class RobotDataProvider implements MapEditDialog.MapProvider {
    public final DeviceRobotActivity activity;

    public RobotDataProvider(DeviceRobotActivity activity) {
        this.activity = activity;
    }
    public MapBean getCurrentMap() {
        return DeviceRobotActivity.currentMapData(this.activity);
    }
}
